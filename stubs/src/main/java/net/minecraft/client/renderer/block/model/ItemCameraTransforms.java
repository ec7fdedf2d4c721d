// Stand-in for Minecraft's ItemCameraTransforms: the transform types named.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
	public enum TransformType { GUI }
}
