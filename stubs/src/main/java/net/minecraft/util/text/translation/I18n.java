// Stand-in for Minecraft's server I18n: translates from the same lang files as the client I18n.
package net.minecraft.util.text.translation;

public class I18n {
	public static String func_74838_a(String key) { return net.minecraft.client.resources.I18n.translate(key); }
}
