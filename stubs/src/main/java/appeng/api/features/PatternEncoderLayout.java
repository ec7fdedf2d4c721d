// Stand-in for AE2: where the pattern terminal draws a target's slots and buttons.
package appeng.api.features;

import net.minecraft.util.ResourceLocation;

public class PatternEncoderLayout {
	public final ResourceLocation texture;
	public final int[][] inputs, outputs;
	public final int[] encodeButton, clearButton, sendButton;

	public PatternEncoderLayout(final ResourceLocation texture, final int[][] inputs, final int[][] outputs, final int[] encodeButton,
			final int[] clearButton, final int[] sendButton) {
		this.texture = texture;
		this.inputs = inputs;
		this.outputs = outputs;
		this.encodeButton = encodeButton;
		this.clearButton = clearButton;
		this.sendButton = sendButton;
	}
}
