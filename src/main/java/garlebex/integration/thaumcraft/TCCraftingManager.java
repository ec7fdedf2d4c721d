package garlebex.integration.thaumcraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.crafting.IArcaneRecipe;
import thaumcraft.api.crafting.IThaumcraftRecipe;
import thaumcraft.api.crafting.InfusionRecipe;

import garlebex.container.DummyContainer;
import garlebex.util.TCUtil;

/**
 * Looks up Thaumcraft's infusion and arcane recipes for the crafters and the pattern provider. Recipe ids are the
 * recipes' registry names. Arcane inputs are 15 stacks: the 3x3 grid (0-8), then the crystal slots (9-14).
 */
public final class TCCraftingManager
{

	private static final int GRID_SLOTS = 9;

	private static final int WILDCARD = 32767;

	private TCCraftingManager()
	{
	}

	/**
	 * The infusion recipe whose central input matches and whose components match in any order, else null.
	 */
	@Nullable
	public static InfusionRecipe findInfusionRecipe( final List<ItemStack> components, final ItemStack central )
	{
		final Map.Entry<ResourceLocation, IThaumcraftRecipe> entry = findInfusionEntry( components, central );
		return entry == null ? null : (InfusionRecipe) entry.getValue();
	}

	public static ItemStack getInfusionResult( final InfusionRecipe recipe )
	{
		return recipe.getRecipeOutput().func_77946_l();
	}

	/**
	 * The id of the matching infusion recipe, else null. The inputs decide; the JEI category is not needed.
	 */
	@Nullable
	public static String resolveInfusionRecipeId( final List<ItemStack> components, final ItemStack central, final String jeiCategory )
	{
		final Map.Entry<ResourceLocation, IThaumcraftRecipe> entry = findInfusionEntry( components, central );
		return entry == null ? null : entry.getKey().toString();
	}

	@Nullable
	public static InfusionRecipe infusionRecipeById( final String id )
	{
		if( id == null || id.isEmpty() )
		{
			return null;
		}
		final IThaumcraftRecipe recipe = ThaumcraftApi.getCraftingRecipes().get( new ResourceLocation( id ) );
		return recipe instanceof InfusionRecipe ? (InfusionRecipe) recipe : null;
	}

	/**
	 * The arcane recipe that matches the 3x3 grid of the stacks, else null. The crystals are not checked here (see
	 * {@link #hasRequiredCrystals}).
	 */
	@Nullable
	public static IArcaneRecipe findArcaneRecipe( final ItemStack[] stacks, final World world )
	{
		final InventoryCrafting grid = toCraftingGrid( stacks );
		for( final IRecipe recipe : ForgeRegistries.RECIPES.getValuesCollection() )
		{
			if( recipe instanceof IArcaneRecipe && recipe.func_77569_a( grid, world ) )
			{
				return (IArcaneRecipe) recipe;
			}
		}
		return null;
	}

	/**
	 * Whether the crystal slots hold at least the crystals the recipe needs.
	 */
	public static boolean hasRequiredCrystals( final IArcaneRecipe recipe, final ItemStack[] stacks )
	{
		final AspectList needed = recipe.getCrystals();
		if( needed == null )
		{
			return true;
		}

		final AspectList held = new AspectList();
		for( int i = GRID_SLOTS; i < stacks.length; i++ )
		{
			final Aspect aspect = TCUtil.getCrystalAspect( stacks[ i ] );
			if( aspect != null )
			{
				held.add( aspect, stacks[ i ].func_190916_E() );
			}
		}

		for( final Aspect aspect : needed.getAspects() )
		{
			if( held.getAmount( aspect ) < needed.getAmount( aspect ) )
			{
				return false;
			}
		}
		return true;
	}

	public static ItemStack getArcaneResult( final IArcaneRecipe recipe, final ItemStack[] stacks )
	{
		return recipe.func_77572_b( toCraftingGrid( stacks ) );
	}

	/**
	 * The id of the arcane recipe matching the grid, else null. The inputs decide; the JEI category is not needed.
	 */
	@Nullable
	public static String resolveArcaneRecipeId( final ItemStack[] stacks, final String jeiCategory, final World world )
	{
		final IArcaneRecipe recipe = findArcaneRecipe( stacks, world );
		return recipe == null ? null : recipe.getRegistryName().toString();
	}

	@Nullable
	public static IArcaneRecipe arcaneRecipeById( final String id )
	{
		if( id == null || id.isEmpty() )
		{
			return null;
		}
		final IRecipe recipe = ForgeRegistries.RECIPES.getValue( new ResourceLocation( id ) );
		return recipe instanceof IArcaneRecipe ? (IArcaneRecipe) recipe : null;
	}

	@Nullable
	private static Map.Entry<ResourceLocation, IThaumcraftRecipe> findInfusionEntry( final List<ItemStack> components, final ItemStack central )
	{
		for( final Map.Entry<ResourceLocation, IThaumcraftRecipe> entry : ThaumcraftApi.getCraftingRecipes().entrySet() )
		{
			if( entry.getValue() instanceof InfusionRecipe && matchesInfusion( (InfusionRecipe) entry.getValue(), components, central ) )
			{
				return entry;
			}
		}
		return null;
	}

	private static boolean matchesInfusion( final InfusionRecipe recipe, final List<ItemStack> components, final ItemStack central )
	{
		if( !matches( recipe.getRecipeInput(), central ) )
		{
			return false;
		}

		// Exact components first, so that a wildcard one is only used when no exact one fits.
		final List<ItemStack> wanted = new ArrayList<>( recipe.getComponents() );
		wanted.sort( Comparator.comparing( stack -> stack.func_77952_i() == WILDCARD ) );

		for( final ItemStack component : components )
		{
			// A stack of n stands for n components.
			for( int n = component.func_190916_E(); n > 0; n-- )
			{
				int i = 0;
				while( i < wanted.size() && !matches( wanted.get( i ), component ) )
				{
					i++;
				}
				if( i == wanted.size() )
				{
					return false;
				}
				wanted.remove( i );
			}
		}
		return wanted.isEmpty();
	}

	/**
	 * Whether the held stack is the wanted one: same item, same metadata (unless wildcard), same NBT if the wanted
	 * stack has any.
	 */
	private static boolean matches( final ItemStack wanted, final ItemStack held )
	{
		return !held.func_190926_b() && wanted.func_77973_b() == held.func_77973_b()
			&& ( wanted.func_77952_i() == WILDCARD || wanted.func_77952_i() == held.func_77952_i() )
			&& ( wanted.func_77978_p() == null || ItemStack.func_77970_a( wanted, held ) );
	}

	private static InventoryCrafting toCraftingGrid( final ItemStack[] stacks )
	{
		final InventoryCrafting grid = new InventoryCrafting( new DummyContainer(), 3, 3 );
		for( int i = 0; i < GRID_SLOTS && i < stacks.length; i++ )
		{
			grid.func_70299_a( i, stacks[ i ] );
		}
		return grid;
	}

}
