// Stand-in for LWJGL's GL11 (no native GL context here): the constants used; glEnable/glDisable keep which caps are on, other calls do nothing.
package org.lwjgl.opengl;

public class GL11 {
	public static final int GL_ZERO = 0, GL_ONE = 1, GL_QUADS = 7, GL_LEQUAL = 0x203, GL_GREATER = 0x204,
			GL_SRC_COLOR = 0x300, GL_SRC_ALPHA = 0x302, GL_ONE_MINUS_SRC_ALPHA = 0x303, GL_DST_COLOR = 0x306,
			GL_ALPHA_TEST = 0xBC0, GL_TEXTURE = 0x1702, GL_REPLACE = 0x1E01, GL_MODULATE = 0x2100,
			GL_TEXTURE_ENV_MODE = 0x2200, GL_TEXTURE_ENV = 0x2300;

	private static final java.util.Set<Integer> ENABLED = new java.util.HashSet<>();

	public static void glEnable(int cap) { ENABLED.add(cap); }
	public static void glDisable(int cap) { ENABLED.remove(cap); }
	public static boolean glIsEnabled(int cap) { return ENABLED.contains(cap); }
	public static void glTexEnvi(int target, int name, int param) {}
}
