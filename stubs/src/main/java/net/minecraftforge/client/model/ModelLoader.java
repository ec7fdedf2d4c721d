// Stand-in for Forge's ModelLoader: reads each item's model file and keeps its location per metadata.
package net.minecraftforge.client.model;

import com.google.common.io.ByteStreams;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ModelLoader {
	public static final Map<Item, Map<Integer, ModelResourceLocation>> MODELS = new HashMap<>();
	private static final Set<ModelResourceLocation> BUILTIN_ENTITY = new HashSet<>();

	/**
	 * Reads the model file now and throws if it is missing, while Forge only records the mapping
	 * and reports missing models when models load.
	 */
	public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) {
		String file = "assets/" + model.getResourceDomain() + "/models/item/" + model.func_110623_a() + ".json";
		try (InputStream in = ModelLoader.class.getClassLoader().getResourceAsStream(file)) {
			if (in == null) throw new IllegalStateException("missing model " + file);
			if (new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8).matches("(?s).*\"parent\"\\s*:\\s*\"builtin/entity\".*")) BUILTIN_ENTITY.add(model);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		MODELS.computeIfAbsent(item, i -> new HashMap<>()).put(meta, model);
	}

	public static boolean isBuiltinEntity(ItemStack stack) {
		Map<Integer, ModelResourceLocation> models = MODELS.get(stack.func_77973_b());
		return models != null && BUILTIN_ENTITY.contains(models.get(stack.func_77952_i()));
	}
}
