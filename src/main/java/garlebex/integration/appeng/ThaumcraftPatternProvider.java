/*
 * Registers Thaumcraft machines as AE pattern-encoding targets, one for the infusion matrix and
 * one for the arcane workbench. Each target supplies a fixed slot layout for the encoder screen
 * and turns encoded inputs into item stacks. It then looks up the matching recipe through
 * TCCraftingManager to compute the output or the recipe id, and it places finished patterns into
 * the matching ME machine tile on the grid. The provider itself holds only the shared target list
 * and icon data.
 */
package garlebex.integration.appeng;

import appeng.api.features.IPatternProvider;
import appeng.api.features.IPatternTarget;
import appeng.api.features.PatternDeliveryResult;
import appeng.api.features.PatternEncoderLayout;
import appeng.api.networking.IGrid;
import appeng.api.storage.data.IAEItemStack;
import appeng.core.features.registries.pattern.PatternDelivery;
import appeng.util.item.AEItemStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import thaumcraft.api.crafting.IArcaneRecipe;
import thaumcraft.api.crafting.InfusionRecipe;

import garlebex.client.InfusionAspectOverlay;
import garlebex.integration.thaumcraft.TCCraftingManager;
import garlebex.tile.TileMEArcaneWorkbench;
import garlebex.tile.TileMEInfusionMatrix;
import garlebex.util.TCUtil;

public class ThaumcraftPatternProvider
	implements IPatternProvider
{

	public static final String PROVIDER_ID = "thaumcraft";

	public static final String TARGET_INFUSION = "infusion_matrix";
	public static final String TARGET_ARCANE = "arcane_workbench";

	/**
	 * Resolves an icon from a block registry name and returns a fixed fallback block stack when
	 * the lookup gives null or the registry's default block, so a missing Thaumcraft block never
	 * yields an empty icon.
	 */
	private static ItemStack blockIcon(
		final String registryName )
	{

		final Block block = Block.field_149771_c.func_82594_a( new ResourceLocation( registryName ) );
		if( block == null || block == Blocks.field_150350_a )
		{
			return new ItemStack( Blocks.field_150462_ai );
		}

		return new ItemStack( block );
	}

	private final List<IPatternTarget> targets;

	public ThaumcraftPatternProvider()
	{
		// The same fixed-size list is returned on every getTargets call, infusion first and arcane
		// second.
		this.targets = Arrays.asList( new InfusionMatrixTarget(), new ArcaneWorkbenchTarget() );
	}

	@Override
	public String getId()
	{
		return PROVIDER_ID;
	}

	@Override
	public ItemStack getIcon()
	{
		return blockIcon( "thaumcraft:arcane_workbench" );
	}

	@Override
	public String getDisplayName()
	{
		return "Thaumcraft";
	}

	@Override
	public List<IPatternTarget> getTargets()
	{
		return this.targets;
	}

	@Override
	public ResourceLocation getPatternModel()
	{
		return new ResourceLocation( "garlebex", "item/specialized_pattern_thaumcraft" );
	}

	private static final class InfusionMatrixTarget
		implements IPatternTarget
	{

		private static final PatternEncoderLayout LAYOUT = buildInfusionLayout();

		/**
		 * Slot 0 is the central item at (275, 90), and the rest are the border cells of a 9x9 grid
		 * with an 18 px pitch, listed row by row. That gives 9*4-4 = 32 components and 33 inputs
		 * in all. For example, r=0,c=0 gives (203, 18) and r=8,c=8 gives (347, 162).
		 */
		private static PatternEncoderLayout buildInfusionLayout()
		{
			final int ox = 203;
			final int oy = 18;
			final int p = 18;

			final List<int[]> in = new ArrayList<int[]>();
			in.add( new int[] { 275, 90 } );
			for( int r = 0; r < 9; r++ )
			{
				for( int c = 0; c < 9; c++ )
				{
					if( r == 0 || r == 8 || c == 0 || c == 8 )
					{
						in.add( new int[] { ox + c * p, oy + r * p } );
					}
				}
			}

			return new PatternEncoderLayout(
				new ResourceLocation( "garlebex", "textures/guis/pattern_thaum_matrix.png" ),
				in.toArray( new int[ 0 ][] ),
				new int[][] { { 393, 90 } },
				new int[] { 375, 135 }, new int[] { 417, 135 },
				new int[] { 368, 17 } );
		}

		@Override
		public PatternEncoderLayout getLayout()
		{
			return LAYOUT;
		}

		@SideOnly( Side.CLIENT )
		@Override
		public void drawOverlay(
			final ItemStack[] inputStacks,
			final World world )
		{
			// Client-only, because it draws on screen from the raw input stacks.
			InfusionAspectOverlay.draw( inputStacks );
		}

		@Override
		public String getId()
		{
			return TARGET_INFUSION;
		}

		@Override
		public ItemStack getIcon()
		{
			return blockIcon( "thaumcraft:infusion_matrix" );
		}

		@Override
		public ItemStack getSendIcon()
		{
			return blockIcon( "garlebex:me_infusion_matrix" );
		}

		@Override
		public String getDisplayName()
		{
			return I18n.func_74838_a( "gui.garlebex.mechanism.infusion_matrix" );
		}

		@Override
		public String getJeiCategoryUid()
		{
			return "THAUMCRAFT_INFUSION";
		}

		@Override
		public List<IAEItemStack> getMatchingOutputs(
			final IAEItemStack[] inputs,
			final World world )
		{
			// Index 0 must be the central item, matching the layout; without it no recipe is
			// searched.
			if( inputs.length == 0 || inputs[ 0 ] == null )
			{
				return Collections.emptyList();
			}

			final ItemStack central = inputs[ 0 ].createItemStack();
			final List<ItemStack> comps = new ArrayList<ItemStack>();
			// Empty border slots are skipped, so the component list closes up its gaps but keeps
			// the order of the filled slots.
			for( int i = 1; i < inputs.length; i++ )
			{
				if( inputs[ i ] != null )
				{
					comps.add( inputs[ i ].createItemStack() );
				}
			}

			final InfusionRecipe recipe = TCCraftingManager.findInfusionRecipe( comps, central );
			if( recipe == null )
			{
				return Collections.emptyList();
			}

			final ItemStack result = TCCraftingManager.getInfusionResult( recipe );
			// An empty result counts as no match, so the list holds at most one output.
			return result.func_190926_b() ? Collections.<IAEItemStack>emptyList() : Collections.singletonList( AEItemStack.fromItemStack( result ) );
		}

		@Override
		public String resolveRecipeId(
			final IAEItemStack[] inputs,
			final String jeiRecipeCategory,
			final World world )
		{
			// Same central-item rule as getMatchingOutputs: no central item means no recipe id.
			if( inputs.length == 0 || inputs[ 0 ] == null )
			{
				return null;
			}

			final ItemStack central = inputs[ 0 ].createItemStack();
			final List<ItemStack> comps = new ArrayList<ItemStack>();
			for( int i = 1; i < inputs.length; i++ )
			{
				if( inputs[ i ] != null )
				{
					comps.add( inputs[ i ].createItemStack() );
				}
			}

			return TCCraftingManager.resolveInfusionRecipeId( comps, central, jeiRecipeCategory );
		}

		@Override
		public PatternDeliveryResult sendPatternToGrid(
			final IGrid grid,
			final ItemStack encodedPattern )
		{
			// The lambda casts each tile found for the given class to reach its pattern inventory,
			// which receives the encoded pattern.
			return PatternDelivery.intoMachineInventory( grid, TileMEInfusionMatrix.class,
				tile -> ( (TileMEInfusionMatrix) tile ).getPatternInventory(), encodedPattern );
		}

	}

	private static final class ArcaneWorkbenchTarget
		implements IPatternTarget
	{

		private static final PatternEncoderLayout LAYOUT = buildArcaneLayout();

		/**
		 * Fifteen inputs: indices 0-8 form a 3x3 crafting grid with a 32 px pitch from (236, 54),
		 * so index 4 (r=1,c=1) sits at (268, 86). Indices 9-11 are crystal slots on a top row at
		 * y=22, and 12-14 are on a bottom row at y=150, both sharing the grid's column x values.
		 */
		private static PatternEncoderLayout buildArcaneLayout()
		{
			final int ox = 236;
			final int cy = 54;
			final int p = 32;

			final int[][] in = new int[ 15 ][];

			for( int r = 0; r < 3; r++ )
			{
				for( int c = 0; c < 3; c++ )
				{
					in[ r * 3 + c ] = new int[] { ox + c * p, cy + r * p };
				}
			}

			// crystal slots above and below the crafting grid
			final int[] xs = { 236, 268, 300 };
			final int yt = 22;
			final int yb = 150;

			for( int i = 0; i < 3; i++ )
			{
				in[ 9 + i ] = new int[] { xs[ i ], yt };

			}

			for( int i = 0; i < 3; i++ )
			{
				in[ 12 + i ] = new int[] { xs[ i ], yb };
			}

			return new PatternEncoderLayout(
				new ResourceLocation( "garlebex", "textures/guis/pattern_thaum_wb.png" ),
				in,
				new int[][] { { 362, 86 } },
				new int[] { 375, 135 }, new int[] { 417, 135 },
				new int[] { 338, 39 } );
		}

		@Override
		public PatternEncoderLayout getLayout()
		{
			return LAYOUT;
		}

		@Override
		public String getId()
		{
			return TARGET_ARCANE;
		}

		@Override
		public ItemStack getIcon()
		{
			return blockIcon( "thaumcraft:arcane_workbench" );
		}

		@Override
		public ItemStack getSendIcon()
		{
			return blockIcon( "garlebex:me_arcane_workbench" );
		}

		@Override
		public String getDisplayName()
		{
			return I18n.func_74838_a( "gui.garlebex.mechanism.arcane_workbench" );
		}

		@Override
		public String getJeiCategoryUid()
		{
			return "THAUMCRAFT_ARCANE_WORKBENCH";
		}

		@Override
		public ItemStack[] adaptJeiInputs(
			final ItemStack[] jeiInputs,
			final ItemStack[] catalysts,
			final World world )
		{
			// All 15 slots start empty, so unused positions are empty stacks instead of null.
			final ItemStack[] slots = new ItemStack[ 15 ];
			Arrays.fill( slots, ItemStack.field_190927_a );
			// Only the first nine JEI inputs fill the grid; extra entries are dropped, and null
			// entries become empty stacks.
			for( int i = 0; i < jeiInputs.length && i < 9; i++ )
			{
				slots[ i ] = jeiInputs[ i ] == null ? ItemStack.field_190927_a : jeiInputs[ i ];
			}

			// Catalysts fill the crystal slots 9-14 in order. Only non-empty stacks with a crystal
			// aspect are taken, and anything past six is ignored.
			int s = 9;
			for( final ItemStack catalyst : catalysts )
			{
				if( s >= slots.length )
				{
					break;
				}
				if( catalyst != null && !catalyst.func_190926_b() && TCUtil.getCrystalAspect( catalyst ) != null )
				{
					slots[ s++ ] = catalyst;
				}
			}

			return slots;
		}

		@Override
		public List<IAEItemStack> getMatchingOutputs(
			final IAEItemStack[] inputs,
			final World world )
		{
			// Unlike the infusion target, empty slots stay in place as empty stacks, so grid
			// positions are kept for shaped recipe matching.
			final ItemStack[] stacks = new ItemStack[ inputs.length ];
			for( int i = 0; i < inputs.length; i++ )
			{
				stacks[ i ] = inputs[ i ] == null ? ItemStack.field_190927_a : inputs[ i ].createItemStack();
			}

			final IArcaneRecipe recipe = TCCraftingManager.findArcaneRecipe( stacks, world );
			// A recipe that matches counts only if the crystal slots in the same stacks also meet
			// its crystal needs; otherwise the output is empty.
			if( recipe == null || !TCCraftingManager.hasRequiredCrystals( recipe, stacks ) )
			{
				return Collections.emptyList();
			}

			final ItemStack result = TCCraftingManager.getArcaneResult( recipe, stacks );
			return result.func_190926_b() ? Collections.<IAEItemStack>emptyList() : Collections.singletonList( AEItemStack.fromItemStack( result ) );
		}

		@Override
		public String resolveRecipeId(
			final IAEItemStack[] inputs,
			final String jeiRecipeCategory,
			final World world )
		{
			final ItemStack[] stacks = new ItemStack[ inputs.length ];
			for( int i = 0; i < inputs.length; i++ )
			{
				// Builds the same position-preserving stack array as getMatchingOutputs, so both
				// lookups see the slots identically.
				stacks[ i ] = inputs[ i ] == null ? ItemStack.field_190927_a : inputs[ i ].createItemStack();
			}

			return TCCraftingManager.resolveArcaneRecipeId( stacks, jeiRecipeCategory, world );
		}

		@Override
		public PatternDeliveryResult sendPatternToGrid(
			final IGrid grid,
			final ItemStack encodedPattern )
		{
			return PatternDelivery.intoMachineInventory( grid, TileMEArcaneWorkbench.class,
				tile -> ( (TileMEArcaneWorkbench) tile ).getPatternInventory(), encodedPattern );
		}

	}

}
