// Stand-in for Minecraft's client I18n: en_us.lang of every known domain on the classpath, vanilla formatting.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class I18n {
	private static final String[] DOMAINS = { "minecraft", "appliedenergistics2", "thaumcraft", "garlebex" };
	private static Map<String, String> lang;

	public static synchronized String translate(String key) {
		// Loaded once and kept; Minecraft rebuilds its table on each resource reload.
		if (lang == null) lang = load();
		String value = lang.get(key);
		return value == null ? key : value;
	}

	private static Map<String, String> load() {
		Map<String, String> map = new HashMap<>();
		try {
			for (String domain : DOMAINS)
				for (URL url : Collections.list(I18n.class.getClassLoader().getResources("assets/" + domain + "/lang/en_us.lang")))
					try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
						for (String line; (line = in.readLine()) != null; ) {
							int eq = line.indexOf('=');
							if (!line.startsWith("#") && eq > 0)
								map.put(line.substring(0, eq), line.substring(eq + 1).replaceAll("%(\\d+\\$)?[\\d.]*[df]", "%$1s"));
						}
					}
		} catch (IOException e) {
			// Minecraft skips a lang file it cannot read instead of failing.
			throw new UncheckedIOException(e);
		}
		return map;
	}

	public static String func_135052_a(String key, Object... args) {
		String value = translate(key);
		try {
			return String.format(value, args);
		} catch (IllegalFormatException e) {
			return "Format error: " + value;
		}
	}
}
