// Stand-in for Minecraft's RenderItem: an item whose model's parent is builtin/entity is drawn by its item renderer; other drawing does nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.model.ModelLoader;

public class RenderItem {
	public float field_77023_b;

	public void func_184391_a(EntityLivingBase entity, ItemStack stack, int x, int y) { this.func_181564_a(stack, ItemCameraTransforms.TransformType.GUI); }
	public void func_180454_a(ItemStack stack, IBakedModel model) {}
	public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType type) {
		if (ModelLoader.isBuiltinEntity(stack)) stack.func_77973_b().getTileEntityItemStackRenderer().func_179022_a(stack);
	}
}
