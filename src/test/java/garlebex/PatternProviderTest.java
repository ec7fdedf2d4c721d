/*
 * Runs the "thaumcraft" pattern provider from the AE registry through its infusion and workbench
 * targets. Recipes are registered with ThaumcraftApi first, and each resolved id is looked up
 * again in TCCraftingManager to show it names the registered object. Other tests check the 15-slot
 * workbench input layout, delivery of encoded patterns to placed machines until none has room, and
 * names, icons and the infusion overlay.
 */
package garlebex;

import static garlebex.TestGame.ae;
import static garlebex.TestGame.stone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import appeng.api.AEApi;
import appeng.api.features.IPatternProvider;
import appeng.api.features.IPatternTarget;
import appeng.api.features.PatternDeliveryResult;
import appeng.api.networking.IGrid;
import appeng.api.storage.data.IAEItemStack;
import appeng.items.misc.ItemSpecializedPattern;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.Test;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.ThaumcraftApiHelper;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.crafting.InfusionRecipe;
import thaumcraft.api.crafting.ShapedArcaneRecipe;

import garlebex.integration.thaumcraft.TCCraftingManager;
import garlebex.tile.TileMEArcaneWorkbench;
import garlebex.tile.TileMEInfusionMatrix;

public class PatternProviderTest
{
	/**
	 * Declared first because field initializers run in order: building the game loads the mods
	 * before the provider lookup below. JUnit makes a new instance per test, so each test also
	 * gets fresh worlds.
	 */
	private final TestGame game = new TestGame();

	private final IPatternProvider provider = AEApi.instance().registries().patternProviders().getById( "thaumcraft" );

	/**
	 * Targets are taken by position, 0 as infusion and 1 as workbench, and the display-name
	 * assertions check this mapping.
	 */
	private final IPatternTarget infusion = this.provider.getTargets().get( 0 ), arcane = this.provider.getTargets().get( 1 );

	private final ItemStack thaumometer = new ItemStack( TestGame.item( "thaumcraft:thaumometer" ) ), table = new ItemStack( Blocks.field_150462_ai );

	/** stone:20 + thaumometer + crafting table -> stone:21 */
	private InfusionRecipe infusionRecipe()
	{
		// Central stone meta 20, components thaumometer and table, output stone meta 21, aspects
		// fire 4 and air 2. The recipe is returned so tests can compare it by identity with what
		// an id resolves to.
		final InfusionRecipe recipe = new InfusionRecipe( "pp", stone( 21 ), 0, new AspectList().add( Aspect.FIRE, 4 ).add( Aspect.AIR, 2 ), stone( 20 ),
			this.thaumometer, this.table );
		ThaumcraftApi.addInfusionCraftingRecipe( new ResourceLocation( "garlebex_test", "pp_inf" ), recipe );
		return recipe;
	}

	@Test
	public void matchingInputsGiveTheOutputAndAnIdTheCraftersResolve()
	{
		final World world = this.game.server;
		final InfusionRecipe recipe = this.infusionRecipe();
		// The table comes before the thaumometer, the reverse of the recipe, so this match does
		// not depend on component order.
		final IAEItemStack[] in = { ae( stone( 20 ) ), ae( this.table ), ae( this.thaumometer ) };
		assertEquals( ae( stone( 21 ) ), this.infusion.getMatchingOutputs( in, world ).get( 0 ) );
		assertSame( recipe, TCCraftingManager.infusionRecipeById( this.infusion.resolveRecipeId( in, this.infusion.getJeiCategoryUid(), world ) ) );
		// Dropping the table leaves an incomplete set, which gives no output and a null id.
		in[ 1 ] = null;
		assertTrue( this.infusion.getMatchingOutputs( in, world ).isEmpty() );
		assertNull( this.infusion.resolveRecipeId( in, this.infusion.getJeiCategoryUid(), world ) );

		final ShapedArcaneRecipe arcane = new ShapedArcaneRecipe( "pp", 5, new AspectList().add( Aspect.FIRE, 1 ), stone( 23 ), "S", 'S', stone( 22 ) );
		ThaumcraftApi.addArcaneCraftingRecipe( new ResourceLocation( "garlebex_test", "pp_arc" ), arcane );
		// Slots 0 to 8 are the grid and 9 to 14 are crystals, as the next test shows. Slot 4 is
		// the middle of the grid, and slot 11 holds the one fire crystal the recipe asks for.
		final IAEItemStack[] grid = new IAEItemStack[ 15 ];
		grid[ 4 ] = ae( stone( 22 ) );
		grid[ 11 ] = ae( ThaumcraftApiHelper.makeCrystal( Aspect.FIRE, 1 ) );
		assertEquals( ae( stone( 23 ) ), this.arcane.getMatchingOutputs( grid, world ).get( 0 ) );
		assertSame( arcane, TCCraftingManager.arcaneRecipeById( this.arcane.resolveRecipeId( grid, this.arcane.getJeiCategoryUid(), world ) ) );
		// Without the crystal, the grid alone no longer matches.
		grid[ 11 ] = null;
		assertTrue( this.arcane.getMatchingOutputs( grid, world ).isEmpty() );
		grid[ 4 ] = ae( stone( 24 ) );
		assertNull( this.arcane.resolveRecipeId( grid, this.arcane.getJeiCategoryUid(), world ) );
	}

	@Test
	public void theWorkbenchTargetPutsTheGridFirstAndOnlyCrystalCatalystsAfter()
	{
		final ItemStack[] jei = new ItemStack[ 9 ];
		jei[ 0 ] = stone( 0 );
		jei[ 8 ] = this.thaumometer;
		final ItemStack fire = ThaumcraftApiHelper.makeCrystal( Aspect.FIRE, 1 ), water = ThaumcraftApiHelper.makeCrystal( Aspect.WATER, 2 );
		// The table is not a crystal and is dropped, so fire and water fill slots 9 and 10 in
		// their given order. The slots hold the same instances that were passed in, and null JEI
		// cells come back as stacks passing func_190926_b.
		final ItemStack[] slots = this.arcane.adaptJeiInputs( jei, new ItemStack[] { fire, this.table, water }, this.game.server );
		assertEquals( 15, slots.length );
		assertSame( jei[ 0 ], slots[ 0 ] );
		assertTrue( slots[ 1 ].func_190926_b() );
		assertSame( jei[ 8 ], slots[ 8 ] );
		assertSame( fire, slots[ 9 ] );
		assertSame( water, slots[ 10 ] );
		assertTrue( slots[ 11 ].func_190926_b() && slots[ 14 ].func_190926_b() );
	}

	@Test
	public void aSentPatternGoesIntoAMachineOnTheGridUntilNoneHasRoom() throws Exception
	{
		// place returns the tile at its third argument, here four blocks from where the block is
		// used.
		final TileMEInfusionMatrix matrix = (TileMEInfusionMatrix) this.game.place( "garlebex:me_infusion_matrix",
			new BlockPos( 20, 64, 0 ), new BlockPos( 20, 64, 4 ) );
		final TileMEArcaneWorkbench workbench = (TileMEArcaneWorkbench) this.game.place( "garlebex:me_arcane_workbench",
			new BlockPos( 40, 64, 0 ), new BlockPos( 40, 64, 0 ) );
		final IGrid grid = matrix.getProxy().getGrid();
		final IAEItemStack[] in = { ae( stone( 1 ) ) }, out = { ae( stone( 2 ) ) };
		final ItemStack forMatrix = ItemSpecializedPattern.encode( "thaumcraft", "infusion_matrix", null, in, out );
		final ItemStack forWorkbench = ItemSpecializedPattern.encode( "thaumcraft", "arcane_workbench", null, in, out );
		// Exactly PATTERN_SLOTS sends should succeed, and the next one should find no room.
		for( int i = 0; i < TileMEInfusionMatrix.PATTERN_SLOTS; i++ )
		{
			assertEquals( PatternDeliveryResult.DELIVERED, this.infusion.sendPatternToGrid( grid, forMatrix ) );
		}
		assertTrue( ItemSpecializedPattern.isFor( matrix.getPatternInventory().getStackInSlot( 17 ), "thaumcraft", "infusion_matrix" ) );
		assertEquals( PatternDeliveryResult.NO_ROOM, this.infusion.sendPatternToGrid( grid, forMatrix ) );
		// The matrix grid has no workbench, so this gives NO_MACHINE rather than NO_ROOM; the
		// workbench sits on its own grid.
		assertEquals( PatternDeliveryResult.NO_MACHINE, this.arcane.sendPatternToGrid( grid, forWorkbench ) );
		assertEquals( PatternDeliveryResult.DELIVERED, this.arcane.sendPatternToGrid( workbench.getProxy().getGrid(), forWorkbench ) );
		assertTrue( ItemSpecializedPattern.isFor( workbench.getPatternInventory().getStackInSlot( 0 ), "thaumcraft", "arcane_workbench" ) );
	}

	@Test
	public void namesAndIconsResolveAndTheInfusionOverlayDrawsForMatchingInputs()
	{
		assertEquals( "ME Infusion Matrix", this.infusion.getDisplayName() );
		assertEquals( "ME Arcane Workbench", this.arcane.getDisplayName() );
		assertSame( TestGame.item( "thaumcraft:arcane_workbench" ), this.provider.getIcon().func_77973_b() );
		assertSame( TestGame.item( "thaumcraft:infusion_matrix" ), this.infusion.getIcon().func_77973_b() );
		assertSame( TestGame.item( "garlebex:me_infusion_matrix" ), this.infusion.getSendIcon().func_77973_b() );
		assertSame( TestGame.item( "thaumcraft:arcane_workbench" ), this.arcane.getIcon().func_77973_b() );
		assertSame( TestGame.item( "garlebex:me_arcane_workbench" ), this.arcane.getSendIcon().func_77973_b() );
		// The recipe is registered so the overlay can find a match. With no assertion, the test
		// only requires that drawing on the client world does not throw.
		this.infusionRecipe();
		this.infusion.drawOverlay( new ItemStack[] { stone( 20 ), this.thaumometer, this.table }, this.game.client );
	}
}
