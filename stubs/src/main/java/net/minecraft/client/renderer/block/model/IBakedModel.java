// Stand-in for Minecraft's IBakedModel: a model handle with no geometry.
package net.minecraft.client.renderer.block.model;

public interface IBakedModel {
}
