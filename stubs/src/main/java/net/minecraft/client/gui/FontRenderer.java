// Stand-in for Minecraft's FontRenderer: draws nothing, measures 6 pixels a character.
package net.minecraft.client.gui;

public class FontRenderer {
	public int func_175063_a(String text, float x, float y, int color) { return 0; }
	public int func_78256_a(String text) { return text == null ? 0 : 6 * text.length(); }
}
