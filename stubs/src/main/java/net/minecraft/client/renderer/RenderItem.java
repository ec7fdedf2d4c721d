// Stand-in for Minecraft's RenderItem: item drawing does nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class RenderItem {
	public float field_77023_b;

	public void func_184391_a(EntityLivingBase entity, ItemStack stack, int x, int y) {}
	public void func_180454_a(ItemStack stack, IBakedModel model) {}
	public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType type) {}
}
