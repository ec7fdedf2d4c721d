// Stand-in for AE2: cable colours with their tint variants (only the colours the mod uses).
package appeng.api.util;

public enum AEColor {
	LIME(0x2E7F18, 0x7FCC19, 0xC7F56B), TRANSPARENT(0x1B2344, 0x895CA8, 0xD7BBEC);

	public final int blackVariant, mediumVariant, whiteVariant;

	AEColor(final int black, final int medium, final int white) {
		this.blackVariant = black;
		this.mediumVariant = medium;
		this.whiteVariant = white;
	}

	public int getVariantByTintIndex(final int tint) {
		return tint == 1 ? this.blackVariant : tint == 2 ? this.mediumVariant : tint == 3 ? this.whiteVariant : -1;
	}
}
