// Stand-in for Minecraft's Gui: the drawing helpers, which draw nothing.
package net.minecraft.client.gui;

public class Gui {
	public float field_73735_i;

	public static void func_146110_a(int x, int y, float u, float v, int w, int h, float texW, float texH) {}
	public void func_73729_b(int x, int y, int u, int v, int w, int h) {}
	protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor) {}
}
