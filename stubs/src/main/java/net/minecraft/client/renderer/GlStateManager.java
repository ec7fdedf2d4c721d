// Stand-in for Minecraft's GlStateManager: the GL state calls the mod makes; alpha test goes through a cache to GL11 as in the game, the rest do nothing.
package net.minecraft.client.renderer;

public class GlStateManager {
	public enum SourceFactor { ONE, SRC_ALPHA }
	public enum DestFactor { ZERO, ONE_MINUS_SRC_ALPHA }

	private static boolean alpha;

	public static void func_179141_d() { if (!alpha) { alpha = true; org.lwjgl.opengl.GL11.glEnable(org.lwjgl.opengl.GL11.GL_ALPHA_TEST); } }
	public static void func_179118_c() { if (alpha) { alpha = false; org.lwjgl.opengl.GL11.glDisable(org.lwjgl.opengl.GL11.GL_ALPHA_TEST); } }
	/**
	 * From here on the calls change no GL state, unlike the game, where each one sets OpenGL
	 * state, most through a cache like the alpha test above.
	 */
	public static void func_179084_k() {}
	public static void func_179090_x() {}
	public static void func_179092_a(int func, float ref) {}
	public static void func_179094_E() {}
	public static void func_179097_i() {}
	public static void func_179098_w() {}
	public static void func_179109_b(float x, float y, float z) {}
	public static void func_179112_b(int src, int dst) {}
	public static void func_179114_b(float angle, float x, float y, float z) {}
	public static void func_179120_a(int src, int dst, int srcAlpha, int dstAlpha) {}
	public static void func_179121_F() {}
	public static void func_179126_j() {}
	public static void func_179131_c(float r, float g, float b, float a) {}
	public static void func_179132_a(boolean flag) {}
	public static void func_179135_a(boolean r, boolean g, boolean b, boolean a) {}
	public static void func_179137_b(double x, double y, double z) {}
	public static void func_179139_a(double x, double y, double z) {}
	public static void func_179140_f() {}
	public static void func_179143_c(int func) {}
	public static void func_179145_e() {}
	public static void func_179147_l() {}
	public static void func_179152_a(float x, float y, float z) {}
	public static void func_187428_a(SourceFactor src, DestFactor dst, SourceFactor srcAlpha, DestFactor dstAlpha) {}
}
