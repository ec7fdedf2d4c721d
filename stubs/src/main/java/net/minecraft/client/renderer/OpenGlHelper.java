// Stand-in for Minecraft's OpenGlHelper: texture unit selection does nothing.
package net.minecraft.client.renderer;

public class OpenGlHelper {
	public static int field_77478_a = 33984;

	public static void func_77473_a(int unit) {}
}
