// Stand-in for Minecraft's BlockRendererDispatcher: every state gets one placeholder model.
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;

public class BlockRendererDispatcher {
	private static final IBakedModel MODEL = new IBakedModel() {};

	public IBakedModel func_184389_a(IBlockState state) { return MODEL; }
}
