// Stand-in for Minecraft's TileEntityItemStackRenderer: an item renderer; the default draws nothing.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.item.ItemStack;

public class TileEntityItemStackRenderer {
	public void func_179022_a(ItemStack stack) { func_192838_a(stack, 1F); }
	public void func_192838_a(ItemStack stack, float partialTicks) {}
}
