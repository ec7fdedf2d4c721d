/*
 * Tests the aspect scanner. For each player whose biometric card sits in its card inventory, the
 * scanner turns each distinct item type stored on its AE2 grid into known Thaumcraft research.
 * store injects stacks into the grid of the current scanner. cardSlot opens the scanner's
 * container as the test player and returns its first slot. The tests cover scan progress per tick,
 * saving to NBT, binding cards only to online players, and breaking the block.
 */
package garlebex;

import static garlebex.TestGame.ae;
import static garlebex.TestGame.card;
import static garlebex.TestGame.stone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.storage.IItemStorageChannel;
import appeng.items.tools.ItemBiometricCard;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

import thaumcraft.api.capabilities.IPlayerKnowledge;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;

import garlebex.container.ContainerAspectScanner;
import garlebex.tile.TileAspectScanner;

public class AspectScannerTest
{
	private static final BlockPos POS = new BlockPos( 0, 64, 0 );

	private final TestGame game = new TestGame();

	/**
	 * The first test later replaces this scanner with one placed next to it, to check a scanner
	 * joining a grid that already holds items.
	 */
	private TileAspectScanner scanner = this.place( POS );

	private TileAspectScanner place( final BlockPos pos )
	{
		return (TileAspectScanner) this.game.place( "garlebex:aspect_scanner", pos, pos );
	}

	private void store( final ItemStack... stacks ) throws Exception
	{
		for( final ItemStack s : stacks )
		{
			// Uses whichever scanner is current, so the items land on that scanner's grid.
			this.scanner.getProxy().getStorage().getInventory( AEApi.instance().storage().getStorageChannel( IItemStorageChannel.class ) )
					.injectItems( ae( s ), Actionable.MODULATE, null );
		}
	}

	/** The player right-clicks the scanner; its first card slot. */
	private Slot cardSlot()
	{
		final BlockPos pos = this.scanner.func_174877_v();
		TestGame.block( "garlebex:aspect_scanner" ).func_180639_a( this.game.server, pos, this.game.server.func_180495_p( pos ), this.game.player,
				EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 0.5F, 0.5F );
		return ( (ContainerAspectScanner) this.game.player.field_71070_bA ).getSlot( 0 );
	}

	@Test
	public void yourCardScansTheNetworksItemsIntoYourKnowledge() throws Exception
	{
		for( int meta = 0; meta < 25; meta++ )
		{
			this.store( stone( meta ) );
		}
		// the scanner joins the grid that holds them
		this.scanner = this.place( POS.func_177982_a( 1, 0, 0 ) );
		assertEquals( 25, this.scanner.getTotalItems() );
		final IPlayerKnowledge knowledge = ThaumcraftCapabilities.getKnowledge( this.game.player );
		final Slot slot = this.cardSlot();
		// A card slot accepts only a card for the player who opened the container.
		assertFalse( slot.func_75214_a( card( new GameProfile( UUID.randomUUID(), "Other" ) ) ) );
		assertTrue( slot.func_75214_a( card( this.game.player.func_146103_bH() ) ) );
		// -1 means no card is bound for this player.
		assertEquals( -1, this.scanner.getProcessedFor( this.game.player ) );
		slot.func_75215_d( card( this.game.player.func_146103_bH() ) );

		// The scan covers 10 items per tick: 10, then 20, then the last 5 for 25. Each scanned
		// item adds one research entry.
		for( final int done : new int[] { 10, 20, 25 } )
		{
			this.game.tick( 1 );
			assertEquals( done, this.scanner.getProcessedFor( this.game.player ) );
			assertEquals( done, knowledge.getResearchList().size() );
		}
		// Research keys take the form "!" + registry name + ":" + meta.
		assertTrue( knowledge.isResearchKnown( "!minecraft:stone:24" ) );

		// Stone 3 is already scanned, so only the crafting table adds an entry, bringing both the
		// total and the progress to 26.
		this.store( stone( 3 ), new ItemStack( Blocks.field_150462_ai ) );
		this.game.tick( 1 );
		assertEquals( 26, this.scanner.getTotalItems() );
		assertEquals( 26, this.scanner.getProcessedFor( this.game.player ) );
		assertTrue( knowledge.isResearchKnown( "!minecraft:crafting_table:0" ) );

		// saved and loaded, it keeps its card, its item list and the progress
		final TileAspectScanner loaded = new TileAspectScanner();
		loaded.func_145839_a( this.scanner.func_189515_b( new NBTTagCompound() ) );
		assertEquals( 26, loaded.getTotalItems() );
		assertEquals( 26, loaded.getProcessedFor( this.game.player ) );
	}

	@Test
	public void cardsBindWhileInsertedAndOnlyOnlinePlayersLearn() throws Exception
	{
		this.store( stone( 0 ), stone( 1 ) );
		final EntityPlayer away = new EntityPlayer( this.game.server, new GameProfile( UUID.randomUUID(), "Away" ) );
		// The card goes straight into slot 5 of the stored cards, not through a container, for a
		// player who is not yet in the world.
		this.scanner.getStoredPlayerCards().func_70299_a( 5, card( away.func_146103_bH() ) );
		this.game.tick( 2 );
		// The card is bound, so progress is 0 rather than -1, but an absent player learns nothing.
		assertEquals( 0, this.scanner.getProcessedFor( away ) );
		assertTrue( ThaumcraftCapabilities.getKnowledge( away ).getResearchList().isEmpty() );

		this.game.server.spawnEntity( away );
		this.game.tick( 1 );
		// Once the player is spawned, one tick scans both stones.
		assertEquals( 2, this.scanner.getProcessedFor( away ) );

		this.scanner.getStoredPlayerCards().func_70299_a( 5, ItemStack.field_190927_a );
		this.game.tick( 1 );
		// Emptying the slot drops the binding, and progress goes back to -1.
		assertEquals( -1, this.scanner.getProcessedFor( away ) );
	}

	@Test
	public void breakingTheScannerDropsItsCardsAndLeavesTheGrid()
	{
		this.cardSlot().func_75215_d( card( this.game.player.func_146103_bH() ) );
		assertNotNull( this.scanner.getProxy().getNode() );
		this.game.server.func_175655_b( POS, true );
		// Breaking the block removes the grid node, and the inserted card drops as an item entity.
		assertNull( this.scanner.getProxy().getNode() );
		assertTrue( this.game.server.loadedEntityList.stream().anyMatch( e -> e instanceof EntityItem
				&& ( (EntityItem) e ).getItem().func_77973_b() == ItemBiometricCard.INSTANCE ) );
	}
}
