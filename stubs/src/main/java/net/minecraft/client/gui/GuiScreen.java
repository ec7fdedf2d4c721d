// Stand-in for Minecraft's GuiScreen: screen size and helpers; records the last tooltip drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;

public class GuiScreen extends Gui {
	public Minecraft field_146297_k;
	public int field_146294_l, field_146295_m;
	public FontRenderer field_146289_q;
	public RenderItem field_146296_j;
	public List<String> hoveringText;

	public void setWorldAndResolution(Minecraft mc, int width, int height) {
		field_146297_k = mc;
		field_146296_j = mc.func_175599_af();
		field_146289_q = mc.field_71466_p;
		field_146294_l = width;
		field_146295_m = height;
		initGui();
	}

	public void initGui() {}
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {}
	public void func_146270_b(int tint) {}
	public void func_146279_a(String text, int x, int y) { func_146283_a(Collections.singletonList(text), x, y); }
	/**
	 * Only records the lines, unlike the game, which draws the tooltip box.
	 */
	public void func_146283_a(List<String> lines, int x, int y) { hoveringText = new ArrayList<>(lines); }
}
