/*
 * Tests the ME infusion matrix crafting Thaumcraft infusion recipes through its grid: essentia is
 * pulled from the grid in timed steps, work ticks follow, and the output lands in the grid.
 * craftable registers a recipe, places a matrix, sets its book and pattern and stocks the inputs.
 * Each crafting test then stocks essentia, requests the craft and advances the game a counted
 * number of ticks. One test checks that the pattern is offered only when the book holds the right
 * research, and the last checks that the cell viewer shows an essentia cell without changing it.
 */
package garlebex;

import static garlebex.TestGame.ae;
import static garlebex.TestGame.book;
import static garlebex.TestGame.field;
import static garlebex.TestGame.items;
import static garlebex.TestGame.stone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.networking.crafting.ICraftingGrid;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.IStorageCell;
import appeng.api.storage.IStorageChannel;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.storage.data.IItemList;
import appeng.items.misc.ItemSpecializedPattern;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.crafting.InfusionRecipe;

import garlebex.api.storage.IAEEssentiaStack;
import garlebex.api.storage.IEssentiaStorageChannel;
import garlebex.init.ThEItems;
import garlebex.integration.appeng.AEEssentiaStack;
import garlebex.integration.appeng.EssentiaCellViewer;
import garlebex.tile.TileMEInfusionMatrix;

public class InfusionCraftingTest
{
	/**
	 * PULL is the number of ticks between essentia pulls and WORK the number of work ticks once
	 * the cost is paid, as the tick counts below rely on; pulls fall on ticks 1, 4, 7 and so on.
	 */
	private static final int PULL = 3, WORK = 40;

	/**
	 * JUnit builds a new instance for each test, so each test runs in its own game.
	 */
	private final TestGame game = new TestGame();

	/** The player uses the item at pos; the master once on its grid. */
	private static IMEMonitor<IAEEssentiaStack> essentia( final TileMEInfusionMatrix tile ) throws Exception
	{
		// Reads the matrix's grid storage on the essentia channel, so injections made here and the
		// matrix's own pulls see the same stock.
		return tile.getProxy().getStorage().getInventory( AEApi.instance().storage().getStorageChannel( IEssentiaStorageChannel.class ) );
	}

	/** Recipe id: stone:meta + thaumometer + crafting table -> stone:meta+1; a matrix with its pattern, the inputs in its grid. */
	private TileMEInfusionMatrix craftable( final String id, final int meta, final AspectList aspects, final ItemStack book ) throws Exception
	{
		// The output is stone of meta+1, so the tests using metas 1, 3 and 5 produce 2, 4 and 6,
		// and no test's output is another test's input.
		final ItemStack[] in = { stone( meta ), new ItemStack( TestGame.item( "thaumcraft:thaumometer" ) ), new ItemStack( Blocks.field_150462_ai ) };
		// This id and the "garlebex_test:" + id in the pattern below name the same recipe.
		ThaumcraftApi.addInfusionCraftingRecipe( new ResourceLocation( "garlebex_test", id ), new InfusionRecipe( id, stone( meta + 1 ), 0, aspects, in[ 0 ], in[ 1 ], in[ 2 ] ) );
		// Placing at x = 20 * meta keeps the matrices of different tests apart.
		final BlockPos pos = new BlockPos( 20 * meta, 64, 20 );
		final TileMEInfusionMatrix matrix = (TileMEInfusionMatrix) this.game.place( "garlebex:me_infusion_matrix", pos, pos.func_177982_a( 0, 0, 4 ) );
		// Slot 0 of the book inventory decides which research the matrix knows; the gate test
		// passes an empty stack here.
		matrix.getBookInventory().setStackInSlot( 0, book );
		matrix.getPatternInventory().setStackInSlot( 0, ItemSpecializedPattern.encode( "thaumcraft", "infusion_matrix", "garlebex_test:" + id,
			new IAEItemStack[] { ae( in[ 0 ] ), ae( in[ 1 ] ), ae( in[ 2 ] ) }, new IAEItemStack[] { ae( stone( meta + 1 ) ) } ) );
		for( final ItemStack s : in )
		{
			// Each input goes into the matrix's own item grid, so a requested craft finds it
			// already stored.
			items( matrix ).injectItems( ae( s ), Actionable.MODULATE, matrix.getActionSource() );
		}
		return matrix;
	}

	@Test
	public void theGridGetsTheOutputOnceTheEssentiaIsPulledAndTheWorkIsDone() throws Exception
	{
		final TileMEInfusionMatrix matrix = this.craftable( "inf_job", 1, new AspectList().add( Aspect.FIRE, 30 ).add( Aspect.WATER, 10 ), book( "inf_job" ) );
		final IMEMonitor<IAEEssentiaStack> essentia = essentia( matrix );
		// Only the fire is stocked; the water is held back so that the pull stalls partway.
		essentia.injectItems( new AEEssentiaStack( Aspect.FIRE, 30 ), Actionable.MODULATE, null );
		final IAEItemStack out = ae( stone( 2 ) );
		assertTrue( matrix.getProxy().getCrafting().requestCraft( out, matrix.getActionSource() ) );
		this.game.tick( 1 );
		// The first pull, on tick 1, moves 10 of the 40 essentia: 10 / 40 = 25 percent.
		assertEquals( 25, matrix.getCostProgress() );
		// The tile at the same position in the client world is read to check the state seen on the
		// client side.
		final TileEntity client = this.game.client.func_175625_s( matrix.func_174877_v() );
		assertEquals( true, field( TileMEInfusionMatrix.class, client, "clientWorking" ) );
		assertEquals( 0, field( TileMEInfusionMatrix.class, client, "streamPylon" ) );
		assertEquals( Aspect.FIRE.getColor(), field( TileMEInfusionMatrix.class, client, "streamColor" ) );
		// The client bar shows what is still owed: 30 fire minus the 10 pulled leaves 20.
		assertEquals( 20, ( (TileMEInfusionMatrix) client ).getResourceBarAspects().getAmount( Aspect.FIRE ) );
		this.game.tick( PULL - 1 );
		assertEquals( 25, matrix.getCostProgress() );
		// These four ticks cover the pulls on ticks 4 and 7, another 20 fire, so 30 of 40 gives
		// 75.
		this.game.tick( 1 + PULL );
		assertEquals( 75, matrix.getCostProgress() );
		// With the fire used up, the stream moves to the next pylon and takes on the water's
		// colour.
		assertEquals( 1, field( TileMEInfusionMatrix.class, client, "streamPylon" ) );
		assertEquals( Aspect.WATER.getColor(), field( TileMEInfusionMatrix.class, client, "streamColor" ) );
		this.game.tick( PULL - 1 );
		// the grid has no water: the pull says BLOCKED, nothing moves on
		assertEquals( TickRateModulation.SLOWER, matrix.tickingRequest( matrix.getProxy().getNode(), 1 ) );
		// Thirty more ticks change nothing: the cost stays at 75, and the work, which starts only
		// once the cost is paid, stays at 0 with 10 water still owed.
		this.game.tick( 30 );
		assertEquals( 75, matrix.getCostProgress() );
		assertEquals( 0, matrix.getCraftProgress() );
		assertEquals( 10, matrix.getResourceBarAspects().getAmount( Aspect.WATER ) );
		// Once water is stocked, the next pull within PULL ticks finishes the cost.
		essentia.injectItems( new AEEssentiaStack( Aspect.WATER, 10 ), Actionable.MODULATE, null );
		this.game.tick( PULL );
		assertEquals( 100, matrix.getCostProgress() );
		assertNull( matrix.getResourceBarAspects() );
		// Work begins in the same tick: 100 / 40 is 2 in integer division, one tick's share.
		assertEquals( 100 / WORK, matrix.getCraftProgress() );
		// After WORK - 1 more ticks the output is still absent; it arrives on the tick after that.
		this.game.tick( WORK - 1 );
		assertNull( items( matrix ).getStorageList().findPrecise( out ) );
		this.game.tick( 1 );
		assertEquals( 1, items( matrix ).getStorageList().findPrecise( out ).getStackSize() );
		// A single entry means the three inputs were used up and only the output remains.
		assertEquals( 1, items( matrix ).getStorageList().size() );
		assertTrue( essentia.getStorageList().isEmpty() );
		assertEquals( false, field( TileMEInfusionMatrix.class, client, "clientWorking" ) );
	}

	@Test
	public void theSpeedCardPullsMoreEachTimeAcrossAspects() throws Exception
	{
		// Fire 5 and water 35 make a total of 40.
		final TileMEInfusionMatrix matrix = this.craftable( "inf_speed", 3, new AspectList().add( Aspect.FIRE, 5 ).add( Aspect.WATER, 35 ), book( "inf_speed" ) );
		matrix.getUpgradeInventory().setStackInSlot( 0, new ItemStack( ThEItems.ESSENTIA_SPEED_CARD ) );
		essentia( matrix ).injectItems( new AEEssentiaStack( Aspect.FIRE, 5 ), Actionable.MODULATE, null );
		essentia( matrix ).injectItems( new AEEssentiaStack( Aspect.WATER, 35 ), Actionable.MODULATE, null );
		assertTrue( matrix.getProxy().getCrafting().requestCraft( ae( stone( 4 ) ), matrix.getActionSource() ) );
		this.game.tick( 1 );
		// With the speed card a single pull moves 20, spanning both aspects: all 5 fire and 15
		// water, which gives 50 percent and leaves 20 water.
		assertEquals( 50, matrix.getCostProgress() );
		assertEquals( 20, matrix.getResourceBarAspects().getAmount( Aspect.WATER ) );
		// The next pull, PULL ticks later, takes the remaining 20.
		this.game.tick( PULL );
		assertEquals( 100, matrix.getCostProgress() );
	}

	@Test
	public void aPatternIsOfferedOnlyWhileTheBookKnowsItsResearch() throws Exception
	{
		// An empty stack as the book means no research is known.
		final TileMEInfusionMatrix matrix = this.craftable( "inf_gate", 5, new AspectList().add( Aspect.FIRE, 1 ), ItemStack.field_190927_a );
		final ICraftingGrid crafting = matrix.getProxy().getCrafting();
		final IAEItemStack out = ae( stone( 6 ) );
		assertTrue( crafting.getCraftingFor( out ).isEmpty() );
		assertFalse( crafting.requestCraft( out, matrix.getActionSource() ) );
		// The refused request leaves all three inputs in the grid.
		assertEquals( 3, items( matrix ).getStorageList().size() );
		matrix.getBookInventory().setStackInSlot( 0, book( "other" ) );
		assertTrue( crafting.getCraftingFor( out ).isEmpty() );
		matrix.getBookInventory().setStackInSlot( 0, book( "inf_gate" ) );
		assertEquals( 1, crafting.getCraftingFor( out ).size() );
		// without the recipe id the pattern's inputs find the recipe
		matrix.getPatternInventory().setStackInSlot( 0, ItemSpecializedPattern.encode( "thaumcraft", "infusion_matrix", null,
			new IAEItemStack[] { ae( stone( 5 ) ), ae( new ItemStack( Blocks.field_150462_ai ) ), ae( new ItemStack( TestGame.item( "thaumcraft:thaumometer" ) ) ) },
			new IAEItemStack[] { out } ) );
		// These inputs are listed in a different order from the recipe's, yet the craft is still
		// accepted.
		assertTrue( crafting.requestCraft( out, matrix.getActionSource() ) );
	}

	/**
	 * A bare cell item that reports the essentia channel, so the cell registry hands out an
	 * essentia inventory for it.
	 */
	private static final class EssentiaCell extends Item implements IStorageCell<IAEEssentiaStack>
	{
		@Override
		public IStorageChannel<IAEEssentiaStack> getChannel()
		{
			return AEApi.instance().storage().getStorageChannel( IEssentiaStorageChannel.class );
		}
	}

	@Test
	public void theCellViewerShowsAnEssentiaCellReadOnly()
	{
		final ItemStack cell = new ItemStack( new EssentiaCell() );
		AEApi.instance().registries().cell().getCellInventory( cell, null, AEApi.instance().storage().getStorageChannel( IEssentiaStorageChannel.class ) )
			.injectItems( new AEEssentiaStack( Aspect.FIRE, 5 ), Actionable.MODULATE, null );
		final EssentiaCellViewer viewer = EssentiaCellViewer.create( cell );
		// Injecting returns all 3 water as not accepted, and extracting returns null, so the
		// viewer neither adds nor removes anything.
		assertEquals( 3, viewer.injectItems( new AEEssentiaStack( Aspect.WATER, 3 ), Actionable.MODULATE, null ).getStackSize() );
		assertNull( viewer.extractItems( new AEEssentiaStack( Aspect.FIRE, 5 ), Actionable.MODULATE, null ) );
		assertFalse( viewer.canAccept( new AEEssentiaStack( Aspect.FIRE, 1 ) ) );
		// A fresh viewer still sees only the 5 fire, which shows that the calls above left the
		// cell as it was.
		final IItemList<IAEEssentiaStack> seen = EssentiaCellViewer.create( cell ).getStorageList();
		assertEquals( 1, seen.size() );
		// findPrecise matches by aspect, so a probe of 1 fire finds the stored stack of 5.
		assertEquals( 5, seen.findPrecise( new AEEssentiaStack( Aspect.FIRE, 1 ) ).getStackSize() );
		// Something that is not a cell, such as plain stone, gives no viewer.
		assertNull( EssentiaCellViewer.create( stone( 0 ) ) );
	}
}
