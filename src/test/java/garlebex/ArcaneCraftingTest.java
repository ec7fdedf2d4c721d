/*
 * Tests the ME arcane workbench crafting arcane recipes through the AE2 crafting grid. craftable
 * registers a one-slot recipe, places a workbench, gives it a book and an encoded pattern, and
 * fills the shared inputs array. request puts those inputs into the workbench's item storage and
 * asks the grid for the output. made counts the outputs in that storage. The tests cover vis
 * buffer refilling, the effects of upgrade cards, craft timing, and the cases in which the grid
 * offers a pattern at all.
 */
package garlebex;

import static garlebex.TestGame.ae;
import static garlebex.TestGame.book;
import static garlebex.TestGame.items;
import static garlebex.TestGame.stone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import appeng.api.config.Actionable;
import appeng.api.networking.crafting.ICraftingGrid;
import appeng.api.storage.data.IAEItemStack;
import appeng.items.misc.ItemSpecializedPattern;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.ThaumcraftApiHelper;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.crafting.ShapedArcaneRecipe;

import garlebex.init.ThEItems;
import garlebex.tile.TileMEArcaneWorkbench;

public class ArcaneCraftingTest
{
	private final TestGame game = new TestGame();

	/**
	 * Fifteen pattern slots. craftable sets slot 4 to the stone input and slot 9 to the fire
	 * crystals; the rest stay null, and request skips them.
	 */
	private final IAEItemStack[] inputs = new IAEItemStack[ 15 ];

	private IAEItemStack out;

	private TileMEArcaneWorkbench workbench;

	/** Recipe id: stone:meta in the grid and 2 fire crystals -> stone:meta+1; a workbench with its pattern and the book. */
	private ICraftingGrid craftable( final String id, final int meta, final int vis, final String known ) throws Exception
	{
		ThaumcraftApi.addArcaneCraftingRecipe( new ResourceLocation( "garlebex_test", id ),
			new ShapedArcaneRecipe( id, vis, new AspectList().add( Aspect.FIRE, 2 ), stone( meta + 1 ), "S", 'S', stone( meta ) ) );
		this.inputs[ 4 ] = ae( stone( meta ) );
		this.inputs[ 9 ] = ae( ThaumcraftApiHelper.makeCrystal( Aspect.FIRE, 2 ) );
		this.out = ae( stone( meta + 1 ) );
		// Each test uses its own meta, so workbenches stand 10 blocks apart per meta; for example,
		// meta 12 gives x = 120.
		final BlockPos pos = new BlockPos( 10 * meta, 64, 10 );
		this.workbench = (TileMEArcaneWorkbench) this.game.place( "garlebex:me_arcane_workbench", pos, pos );
		this.workbench.getBookInventory().setStackInSlot( 0, book( known ) );
		this.workbench.getPatternInventory().setStackInSlot( 0, this.pattern( id ) );
		return this.workbench.getProxy().getCrafting();
	}

	private ItemStack pattern( final String id )
	{
		return ItemSpecializedPattern.encode( "thaumcraft", "arcane_workbench", "garlebex_test:" + id, this.inputs, new IAEItemStack[] { this.out } );
	}

	private boolean request() throws Exception
	{
		for( final IAEItemStack in : this.inputs )
		{
			if( in != null )
			{
				// A copy is injected, so the entries in inputs, which pattern and later requests
				// reuse, are never handed to the storage.
				items( this.workbench ).injectItems( in.copy(), Actionable.MODULATE, null );
			}
		}
		return this.workbench.getProxy().getCrafting().requestCraft( this.out, this.workbench.getActionSource() );
	}

	private long made() throws Exception
	{
		final IAEItemStack made = items( this.workbench ).getStorageList().findPrecise( this.out );
		return made == null ? 0 : made.getStackSize();
	}

	@Test
	public void theGridGetsTheOutputOnceTheVisIsPaidAndTheCraftTicksRun() throws Exception
	{
		this.craftable( "arc_job", 10, 10, "arc_job" );
		final TileMEArcaneWorkbench wb = this.workbench;
		assertEquals( 0, wb.getResourceBarCurrent() );
		assertEquals( 1000, wb.getResourceBarTotal() );
		// The buffer starts empty, so the first request is refused; its inputs stay in storage.
		assertFalse( this.request() );
		this.game.tick( 40 );
		// Without a card the buffer gains 10 vis in 40 ticks, 1% of the 1000 total, which is
		// exactly the recipe's cost.
		assertEquals( 10, wb.getResourceBarCurrent() );
		assertEquals( 1, wb.getCostProgress() );
		assertTrue( this.request() );
		this.game.tick( 100 );
		// Paying 10 empties the buffer, and 100 more ticks at 10 per 40 refill it to 25; craft
		// progress 50 means the craft takes 200 ticks.
		assertEquals( 25, wb.getResourceBarCurrent() );
		assertEquals( 50, wb.getCraftProgress() );
		this.game.tick( 100 );
		assertEquals( 0, this.made() );
		// The output reaches storage on the tick after the 200 craft ticks.
		this.game.tick( 1 );
		assertEquals( 1, this.made() );
		assertFalse( wb.isBusy() );
		// the first request's inputs were given back, the second's used
		assertEquals( 3, items( wb ).getStorageList().size() );
	}

	@Test
	public void aCardSetsRateBufferAndCraftTicksAndTheUnlimitedOneKeepsTheBufferFull() throws Exception
	{
		this.craftable( "arc_card", 12, 500, "arc_card" );
		final TileMEArcaneWorkbench wb = this.workbench;
		// The T1 card's rate is 10 vis per 20 ticks, and it raises the cap to 2000.
		wb.getUpgradeInventory().setStackInSlot( 0, new ItemStack( ThEItems.VIS_CARD_T1 ) );
		assertEquals( 0, wb.getResourceBarCurrent() );
		this.game.tick( 20 );
		assertEquals( 10, wb.getResourceBarCurrent() );
		this.game.tick( 4000 );
		// 4000 ticks would give far more than 2000, so the buffer stops at its cap.
		assertEquals( 2000, wb.getResourceBarCurrent() );
		assertEquals( 2000, wb.getResourceBarTotal() );
		assertEquals( 100, wb.getCostProgress() );
		assertTrue( this.request() );
		// T1 crafts take 160 ticks, 8 seconds; the output appears one tick later.
		this.game.tick( 160 );
		assertEquals( 0, this.made() );
		this.game.tick( 1 );
		assertEquals( 1, this.made() );
		wb.getUpgradeInventory().setStackInSlot( 0, new ItemStack( ThEItems.VIS_CARD_T4 ) );
		// The T4 card makes the total Integer.MAX_VALUE, and a single tick fills the buffer to it.
		assertEquals( Integer.MAX_VALUE, wb.getResourceBarTotal() );
		assertTrue( this.request() );
		this.game.tick( 1 );
		assertEquals( Integer.MAX_VALUE, wb.getResourceBarCurrent() );
		assertEquals( 100, wb.getCostProgress() );
		// With T4 the craft finishes within 20 ticks.
		this.game.tick( 20 );
		assertEquals( 2, this.made() );
	}

	@Test
	public void aPatternIsOfferedOnlyWithItsResearchAndItsCrystals() throws Exception
	{
		final ICraftingGrid crafting = this.craftable( "arc_gate", 14, 1, "other" );
		// The book knows only "other", so the grid offers no craft for the output.
		assertTrue( crafting.getCraftingFor( this.out ).isEmpty() );
		this.workbench.getBookInventory().setStackInSlot( 0, book( "arc_gate" ) );
		assertEquals( 1, crafting.getCraftingFor( this.out ).size() );
		// The pattern is re-encoded with 1 fire crystal against the recipe's 2, and the grid again
		// offers nothing.
		this.inputs[ 9 ] = ae( ThaumcraftApiHelper.makeCrystal( Aspect.FIRE, 1 ) );
		this.workbench.getPatternInventory().setStackInSlot( 0, this.pattern( "arc_gate" ) );
		assertTrue( crafting.getCraftingFor( this.out ).isEmpty() );
	}
}
