// Stand-in for Minecraft's ItemColors: the registered item colour handlers; -1 (no tint) for other items.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemColors {
	private final Map<Item, IItemColor> handlers = new HashMap<>();

	public void func_186730_a(IItemColor color, Item... items) {
		for (Item item : items) handlers.put(item, color);
	}

	public int getColorFromItemstack(ItemStack stack, int tintIndex) {
		IItemColor color = handlers.get(stack.func_77973_b());
		return color == null ? -1 : color.func_186726_a(stack, tintIndex);
	}
}
