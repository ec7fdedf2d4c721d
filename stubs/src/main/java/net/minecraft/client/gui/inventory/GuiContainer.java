// Stand-in for Minecraft's GuiContainer: vanilla layout, slot hover and draw order; drawing does nothing.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {
	public Container field_147002_h;
	public int field_146999_f = 176, field_147000_g = 166, field_147003_i, field_147009_r;
	public Slot field_147006_u;

	public GuiContainer(Container container) { field_147002_h = container; }

	@Override
	public void initGui() {
		super.initGui();
		if (field_146297_k.field_71439_g != null) field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
		field_147003_i = (field_146294_l - field_146999_f) / 2;
		field_147009_r = (field_146295_m - field_147000_g) / 2;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		func_146270_b(0);
		func_146976_a(partialTicks, mouseX, mouseY);
		super.func_73863_a(mouseX, mouseY, partialTicks);
		field_147006_u = null;
		// Every slot is drawn and can be hovered, unlike the game, which skips slots whose
		// isEnabled is false.
		for (Slot slot : field_147002_h.field_75151_b) {
			func_146977_a(slot);
			if (func_146981_a(slot, mouseX, mouseY)) field_147006_u = slot;
		}
		func_146979_b(mouseX, mouseY);
	}

	protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);
	protected void func_146979_b(int mouseX, int mouseY) {}
	public void func_146977_a(Slot slot) { slot.func_75211_c(); }
	public boolean func_146981_a(Slot slot, int mouseX, int mouseY) { return func_146978_c(slot.field_75223_e, slot.field_75221_f, 16, 16, mouseX, mouseY); }

	protected boolean func_146978_c(int x, int y, int w, int h, int pointX, int pointY) {
		pointX -= field_147003_i;
		pointY -= field_147009_r;
		return pointX >= x - 1 && pointX < x + w + 1 && pointY >= y - 1 && pointY < y + h + 1;
	}
}
