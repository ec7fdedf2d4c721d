// Stand-in for Thaumcraft 6: a shaped arcane recipe matched against a 3x3 crafting grid.
package thaumcraft.api.crafting;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;
import thaumcraft.api.aspects.AspectList;

public class ShapedArcaneRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IArcaneRecipe {
	private final String research;
	private final int vis;
	private final AspectList crystals;
	private final ItemStack result;
	private final ItemStack[][] shape;

	/**
	 * Keys may map only to an ItemStack, Item or Block here, while Thaumcraft also accepts ore
	 * dictionary names and other ingredients.
	 */
	public ShapedArcaneRecipe(String research, int vis, AspectList crystals, ItemStack result, Object... recipe) {
		this.research = research;
		this.vis = vis;
		this.crystals = crystals;
		this.result = result;
		int rows = 0;
		while (recipe[rows] instanceof String) rows++;
		Map<Character, ItemStack> keys = new HashMap<>();
		for (int i = rows; i < recipe.length; i += 2) {
			Object o = recipe[i + 1];
			keys.put((Character) recipe[i], o instanceof ItemStack ? (ItemStack) o
					: o instanceof Item ? new ItemStack((Item) o) : new ItemStack((Block) o));
		}
		shape = new ItemStack[rows][((String) recipe[0]).length()];
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < shape[r].length; c++)
				shape[r][c] = keys.getOrDefault(((String) recipe[r]).charAt(c), ItemStack.field_190927_a);
	}

	/**
	 * This tries only the unmirrored shape at each offset in the 3x3 grid, while Thaumcraft's
	 * shaped recipes also match the mirrored layout.
	 */
	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world) {
		for (int dr = 0; dr + shape.length <= 3; dr++)
			for (int dc = 0; dc + shape[0].length <= 3; dc++)
				if (matchesAt(inv, dr, dc)) return true;
		return false;
	}

	private boolean matchesAt(InventoryCrafting inv, int dr, int dc) {
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 3; c++) {
				int sr = r - dr, sc = c - dc;
				ItemStack want = sr >= 0 && sr < shape.length && sc >= 0 && sc < shape[0].length ? shape[sr][sc] : ItemStack.field_190927_a;
				ItemStack have = inv.func_70301_a(r * 3 + c);
				if (want.func_190926_b() ? !have.func_190926_b() : have.func_190926_b() || want.func_77973_b() != have.func_77973_b()
						|| want.func_77952_i() != 32767 && want.func_77952_i() != have.func_77952_i()) return false;
			}
		return true;
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) { return result.func_77946_l(); }
	@Override
	public ItemStack func_77571_b() { return result.func_77946_l(); }
	@Override
	public String getResearch() { return research; }
	@Override
	public int getVis() { return vis; }
	@Override
	public AspectList getCrystals() { return crystals; }
}
