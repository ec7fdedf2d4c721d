/*
 * Tests the GUIs and containers of the two pattern crafters and the aspect scanner. Each is opened
 * by right-clicking a block as the server player, and the tests check both the server container
 * and the client GUI's container. A crafter container has 18 pattern slots, a book slot at 18, an
 * upgrade slot at 19, a display-only output slot at 20, and then the player's 36 inventory slots.
 * Several tests write values into a tile's saved NBT and load it back, which puts the machine into
 * a state such as a pending craft or a part-filled buffer without running a craft.
 */
package garlebex;

import static garlebex.TestGame.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import appeng.api.config.Actionable;
import appeng.api.storage.IItemStorageChannel;
import appeng.api.storage.data.IAEItemStack;
import appeng.items.misc.ItemSpecializedPattern;
import appeng.items.tools.ItemBiometricCard;
import appeng.me.helpers.MachineSource;
import appeng.util.item.AEItemStack;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

import garlebex.client.gui.GuiAspectScanner;
import garlebex.client.gui.GuiTCPatternCrafter;
import garlebex.container.ContainerAspectScanner;
import garlebex.container.ContainerTCPatternCrafter;
import garlebex.init.ThEItems;
import garlebex.tile.AbstractTCPatternCrafter;
import garlebex.tile.TileAspectScanner;
import garlebex.tile.TileMEArcaneWorkbench;
import garlebex.tile.TileMEInfusionMatrix;
import garlebex.util.AEUtil;

public class GuiTest
{
	private static final BlockPos WB = new BlockPos( 10, 0, 10 );
	// the matrix item used on (30, 0, 10) facing south (yaw 0) centres the structure 4 blocks further
	private static final BlockPos MX = new BlockPos( 30, 0, 14 );

	private final TestGame game = new TestGame();
	private final EntityPlayerMP player = this.game.player;
	/**
	 * The player's main inventory; tests put stacks here directly before opening or clicking.
	 */
	private final NonNullList<ItemStack> inv = this.player.field_71071_by.mainInventory;

	@Test
	public void rightClickOnEitherCrafterOrAProxyOpensItsGuiWithItsOwnSlots()
	{
		final TileMEArcaneWorkbench wb = this.game.place( "garlebex:me_arcane_workbench", WB, WB );
		// Placed 4 blocks short of the structure centre MX, as the matrix item would place it.
		this.game.place( "garlebex:me_infusion_matrix", MX.func_177982_a( 0, 0, -4 ), MX );
		final ItemStack wbPattern = pattern( "arcane_workbench" ), mxPattern = pattern( "infusion_matrix" );
		final ItemStack visCard = new ItemStack( ThEItems.VIS_CARD_T1 ), speedCard = new ItemStack( ThEItems.ESSENTIA_SPEED_CARD );
		// Both crafters, and a proxy block of each, open the GUI of their own machine. Slots take
		// only that machine's patterns and cards, so the arguments swap for the matrix.
		assertSlots( this.open( WB ), wbPattern, mxPattern, visCard, speedCard );
		assertSlots( this.open( WB.func_177982_a( 0, 2, 0 ) ), wbPattern, mxPattern, visCard, speedCard );
		assertSlots( this.open( MX ), mxPattern, wbPattern, speedCard, visCard );
		assertSlots( this.open( MX.func_177982_a( 4, 0, 0 ) ), mxPattern, wbPattern, speedCard, visCard );

		// the display-only output slot shows the pending output on both sides and gives nothing
		final ContainerTCPatternCrafter c = this.open( WB );
		// Writing a craft tag into the saved data and loading it back gives the workbench a
		// pending output.
		final NBTTagCompound t = wb.func_189515_b( new NBTTagCompound() );
		t.func_74782_a( "craft", wbPattern.func_77955_b( new NBTTagCompound() ) );
		wb.func_145839_a( t );
		c.func_75142_b();
		final Item out = TestGame.item( "thaumcraft:thaumometer" );
		// The pending pattern's output, a thaumometer, appears in slot 20 on the server side and,
		// after the container's func_75142_b pass, on the client side.
		assertEquals( out, c.getSlot( 20 ).func_75211_c().func_77973_b() );
		assertEquals( out, this.game.clientPlayer.field_71070_bA.getSlot( 20 ).func_75211_c().func_77973_b() );
		// The output slot cannot be taken; shift-clicking it returns empty and leaves the stack in
		// place.
		assertFalse( c.getSlot( 20 ).func_82869_a( this.player ) );
		assertTrue( c.func_82846_b( this.player, 20 ).func_190926_b() );
		assertEquals( out, c.getSlot( 20 ).func_75211_c().func_77973_b() );
	}

	@Test
	public void shiftClickRoutesEachItemToItsSlotAndBackToThePlayer()
	{
		this.game.place( "garlebex:me_arcane_workbench", WB, WB );
		final ItemStack book = book(), stone = new ItemStack( Blocks.STONE );
		// container slots 21.. are the player's main inventory 9..
		this.inv.set( 9, pattern( "arcane_workbench" ) );
		this.inv.set( 10, book );
		this.inv.set( 11, new ItemStack( ThEItems.VIS_CARD_T2 ) );
		this.inv.set( 12, stone );
		this.inv.set( 13, pattern( "infusion_matrix" ) );
		final ContainerTCPatternCrafter c = this.open( WB );
		// Shift-clicks container slots 21 to 25, which hold the five stacks placed in inventory
		// slots 9 to 13.
		for( int i = 21; i <= 25; i++ )
		{
			c.func_82846_b( this.player, i );
		}
		assertEquals( ItemSpecializedPattern.INSTANCE, c.getSlot( 0 ).func_75211_c().func_77973_b() );
		assertEquals( book().func_77973_b(), c.getSlot( 18 ).func_75211_c().func_77973_b() );
		assertEquals( ThEItems.VIS_CARD_T2, c.getSlot( 19 ).func_75211_c().func_77973_b() );
		assertTrue( this.inv.get( 9 ).func_190926_b() && this.inv.get( 10 ).func_190926_b() && this.inv.get( 11 ).func_190926_b() );
		// Stone fits no slot, so the same stack object stays where it was with its count of 1.
		assertSame( stone, this.inv.get( 12 ) );
		assertEquals( 1, stone.func_190916_E() );
		// The infusion pattern does not fit the workbench, so it stays in the player's inventory,
		// and pattern slot 1 stays empty.
		assertTrue( ItemSpecializedPattern.isFor( this.inv.get( 13 ), "thaumcraft", "infusion_matrix" ) );
		assertFalse( c.getSlot( 1 ).func_75216_d() );

		// Shift-clicking the book slot returns the book, and it lands in main inventory slot 8.
		assertEquals( book().func_77973_b(), c.func_82846_b( this.player, 18 ).func_77973_b() );
		assertFalse( c.getSlot( 18 ).func_75216_d() );
		assertEquals( book().func_77973_b(), this.inv.get( 8 ).func_77973_b() );
	}

	@Test
	public void barsReachTheClientContainerAndTheWorkbenchTooltips()
	{
		final TileMEArcaneWorkbench wb = this.game.place( "garlebex:me_arcane_workbench", WB, WB );
		final NBTTagCompound t = wb.func_189515_b( new NBTTagCompound() );
		// A buffer of 250 vis, a pending craft, and 1 of 4 craft ticks, which the GUI shows as 75%
		// progress.
		t.func_74776_a( "visBuffer", 250F );
		t.func_74782_a( "craft", pattern( "arcane_workbench" ).func_77955_b( new NBTTagCompound() ) );
		t.func_74768_a( "craftTicks", 1 );
		t.func_74768_a( "totalCraftTicks", 4 );
		wb.func_145839_a( t );
		this.open( WB );
		final GuiTCPatternCrafter gui = (GuiTCPatternCrafter) Minecraft.func_71410_x().currentScreen;
		final ContainerTCPatternCrafter client = (ContainerTCPatternCrafter) gui.field_147002_h;
		assertEquals( 250, client.getResourceBarCurrent() );
		assertEquals( 1000, client.getResourceBarTotal() );
		// Bars are 106 pixels long: 25% fills 26 pixels and 75% fills 79.
		assertEquals( 106 * 25 / 100, client.getFirstBarFill() );
		assertEquals( 106 * 75 / 100, client.getSecondBarFill() );
		// The vis bar's tooltip is hovered at y 118 and the progress bar's at y 129.
		assertEquals( "Vis: 250 / 1000", hover( gui, 118 ) );
		assertEquals( "Progress: 75%", hover( gui, 129 ) );

		// an unlimited buffer (vis card T4): full bar, "∞"
		wb.getUpgradeInventory().setStackInSlot( 0, new ItemStack( ThEItems.VIS_CARD_T4 ) );
		// Resends the container state so the client sees the T4 card's unlimited buffer.
		this.player.field_71070_bA.func_75142_b();
		assertEquals( 106, client.getFirstBarFill() );
		assertEquals( "Vis: ∞", hover( gui, 118 ) );
	}

	@Test
	public void theMatrixShowsTheAspectsStillOwedAsAStripThenItsPercent()
	{
		final TileMEInfusionMatrix mx = this.game.place( "garlebex:me_infusion_matrix", MX.func_177982_a( 0, 0, -4 ), MX );
		final NBTTagCompound t = mx.func_189515_b( new NBTTagCompound() );
		// 5 fire essentia still owed out of 20, so 75% is paid and the first bar fills 79 pixels.
		new AspectList().add( Aspect.FIRE, 5 ).writeToNBT( t, "remainingEssentia" );
		t.func_74768_a( "totalEssentia", 20 );
		t.func_74782_a( "craft", pattern( "infusion_matrix" ).func_77955_b( new NBTTagCompound() ) );
		mx.func_145839_a( t );
		mx.markForUpdate();
		this.open( MX );
		final GuiTCPatternCrafter gui = (GuiTCPatternCrafter) Minecraft.func_71410_x().currentScreen;
		final ContainerTCPatternCrafter client = (ContainerTCPatternCrafter) gui.field_147002_h;
		assertEquals( 106 * 75 / 100, client.getFirstBarFill() );
		assertEquals( 5, client.getResourceBarAspects().getAmount( Aspect.FIRE ) );
		// While aspects are still owed, the bar shows them as a strip and gives no text tooltip.
		assertNull( hover( gui, 118 ) );

		// all paid: no strip, the text shows the cost percent
		new AspectList().writeToNBT( t, "remainingEssentia" );
		mx.func_145839_a( t );
		mx.markForUpdate();
		this.player.field_71070_bA.func_75142_b();
		// With nothing owed the strip is gone, and the tooltip shows the percent paid.
		assertNull( client.getResourceBarAspects() );
		assertEquals( "Essentia: 100", hover( gui, 118 ) );
	}

	@Test
	public void rightClickPutsOrTakesTheBookAndCardsWithinTheSlotLimit()
	{
		final TileMEArcaneWorkbench wb = this.game.place( "garlebex:me_arcane_workbench", WB, WB );
		final ItemStack book = book(), cards = new ItemStack( ThEItems.VIS_CARD_T2, 2 );
		// Right-clicking with the book puts it in the book slot and empties the hand.
		assertTrue( this.use( wb, book ) );
		assertSame( book().func_77973_b(), wb.getBookInventory().getStackInSlot( 0 ).func_77973_b() );
		assertTrue( this.inv.get( 0 ).func_190926_b() );
		// Only one card of the stack of two goes in, because the upgrade slot holds one.
		assertTrue( this.use( wb, cards ) );
		assertEquals( 1, wb.getUpgradeInventory().getStackInSlot( 0 ).func_190916_E() );
		assertEquals( 1, cards.func_190916_E() );
		// Once the slot is full, or the item does not belong to this machine, the click opens the
		// GUI instead.
		assertFalse( this.use( wb, cards ) );
		assertFalse( this.use( wb, new ItemStack( ThEItems.ESSENTIA_SPEED_CARD ) ) );
		assertFalse( this.use( wb, new ItemStack( Blocks.STONE ) ) );

		// An empty hand takes the book back first.
		assertTrue( this.use( wb, ItemStack.field_190927_a ) );
		assertSame( book().func_77973_b(), this.inv.get( 0 ).func_77973_b() );
		assertTrue( wb.getBookInventory().getStackInSlot( 0 ).func_190926_b() );
		this.player.setSneaking( true );
		// A sneaking player with an empty hand takes the card. With both slots then empty, the
		// next click opens the GUI.
		assertTrue( this.use( wb, ItemStack.field_190927_a ) );
		assertSame( ThEItems.VIS_CARD_T2, this.inv.get( 0 ).func_77973_b() );
		assertFalse( this.use( wb, ItemStack.field_190927_a ) );
	}

	@Test
	public void theScannerGuiTakesOnlyTheOpenersCardAndSyncsItsProgress() throws Exception
	{
		final BlockPos pos = new BlockPos( 50, 0, 50 );
		// The block is set directly, and one tick lets its tile join a grid before it is used.
		this.game.server.func_175656_a( pos, TestGame.block( "garlebex:aspect_scanner" ).func_176223_P() );
		this.game.tick( 1 );
		final TileAspectScanner tile = (TileAspectScanner) this.game.server.func_175625_s( pos );
		// Five stone and one crafting table count as two item types.
		for( final ItemStack is : new ItemStack[] { new ItemStack( Blocks.STONE, 5, 0 ), new ItemStack( Blocks.field_150462_ai ) } )
		{
			tile.getProxy().getStorage().getInventory( AEUtil.getStorageChannel( IItemStorageChannel.class ) )
					.injectItems( AEItemStack.fromItemStack( is ), Actionable.MODULATE, new MachineSource( tile ) );
		}
		final IBlockState state = this.game.server.func_180495_p( pos );
		assertTrue( state.func_177230_c().func_180639_a( this.game.server, pos, state, this.player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F ) );
		final Container c = this.player.field_71070_bA;
		final ContainerAspectScanner client = (ContainerAspectScanner) ( (GuiAspectScanner) Minecraft.func_71410_x().currentScreen ).field_147002_h;
		assertSame( client, this.game.clientPlayer.field_71070_bA );
		assertEquals( 2, client.getTotalItems() );
		assertEquals( -1, client.getPlayerProcessed() );

		final ItemStack own = card( this.player.func_146103_bH() ), other = card( new GameProfile( UUID.randomUUID(), "Other" ) );
		for( int i = 0; i < 18; i++ )
		{
			final Slot s = c.getSlot( i );
			assertTrue( s.func_75214_a( own ) );
			// None of the 18 card slots accepts another player's card, a blank card, or the book.
			assertFalse( s.func_75214_a( other ) || s.func_75214_a( new ItemStack( ItemBiometricCard.INSTANCE ) ) || s.func_75214_a( book() ) );
		}
		c.getSlot( 0 ).func_75215_d( own );
		this.game.tick( 1 );
		c.func_75142_b();
		// One tick scans both items, and func_75142_b carries the progress of 2 to the client
		// container.
		assertEquals( 2, client.getPlayerProcessed() );
	}

	/** Right-clicks the block at pos; the server container and the client GUI's container must open. */
	private ContainerTCPatternCrafter open( final BlockPos pos )
	{
		final IBlockState state = this.game.server.func_180495_p( pos );
		assertTrue( state.func_177230_c().func_180639_a( this.game.server, pos, state, this.player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F ) );
		final GuiTCPatternCrafter gui = (GuiTCPatternCrafter) Minecraft.func_71410_x().currentScreen;
		assertSame( gui.field_147002_h, this.game.clientPlayer.field_71070_bA );
		assertTrue( gui.field_147002_h instanceof ContainerTCPatternCrafter );
		// Returns the server container; the client GUI's container has already been checked to be
		// the client player's open container.
		return (ContainerTCPatternCrafter) this.player.field_71070_bA;
	}

	private static void assertSlots( final Container c, final ItemStack pattern, final ItemStack foreign, final ItemStack card, final ItemStack foreignCard )
	{
		// 21 machine slots followed by the player's 36.
		assertEquals( 21 + 36, c.field_75151_b.size() );
		for( int i = 0; i < 18; i++ )
		{
			assertTrue( c.getSlot( i ).func_75214_a( pattern ) );
			assertFalse( c.getSlot( i ).func_75214_a( foreign ) );
		}
		assertTrue( c.getSlot( 18 ).func_75214_a( book() ) );
		assertFalse( c.getSlot( 18 ).func_75214_a( card ) );
		assertTrue( c.getSlot( 19 ).func_75214_a( card ) );
		assertFalse( c.getSlot( 19 ).func_75214_a( foreignCard ) || c.getSlot( 19 ).func_75214_a( book() ) );
		assertFalse( c.getSlot( 20 ).func_75214_a( pattern ) );
	}

	/** Right-clicks the crafter holding the stack; true when it put or took (its GUI did not open instead). */
	private boolean use( final AbstractTCPatternCrafter tile, final ItemStack held )
	{
		this.inv.set( 0, held );
		// The open container is cleared first, so a non-null container after the click means a GUI
		// opened instead.
		this.player.field_71070_bA = null;
		final IBlockState state = this.game.server.func_180495_p( tile.func_174877_v() );
		assertTrue( state.func_177230_c().func_180639_a( this.game.server, tile.func_174877_v(), state, this.player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F ) );
		return this.player.field_71070_bA == null;
	}

	/** Draws the GUI with the mouse over the bar at barY and returns the text tooltip, if any. */
	private static String hover( final GuiTCPatternCrafter gui, final int barY )
	{
		gui.hoveringText = null;
		// Places the mouse 40 pixels into the GUI, 2 pixels below the bar's top.
		gui.func_73863_a( gui.field_147003_i + 40, gui.field_147009_r + barY + 2, 0F );
		return gui.hoveringText == null ? null : gui.hoveringText.get( 0 );
	}

	private static ItemStack pattern( final String target )
	{
		// A stone-to-thaumometer pattern with no recipe id, used only to check which slots accept
		// it.
		return ItemSpecializedPattern.encode( "thaumcraft", target, null, new IAEItemStack[] { AEItemStack.fromItemStack( new ItemStack( Blocks.STONE ) ) },
				new IAEItemStack[] { AEItemStack.fromItemStack( new ItemStack( TestGame.item( "thaumcraft:thaumometer" ) ) ) } );
	}

	private static ItemStack book()
	{
		return new ItemStack( TestGame.item( "thaumcraft:knowledge_book" ) );
	}

}
