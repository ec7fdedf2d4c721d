// Stand-in for AE2: draws a slot's stack size (drawing does nothing here).
package appeng.client.render;

import appeng.api.storage.data.IAEItemStack;

import net.minecraft.client.gui.FontRenderer;

public class StackSizeRenderer {
	public void renderStackSize(final FontRenderer fontRenderer, final IAEItemStack stack, final int x, final int y) {
	}
}
