// Stand-in for AE2: one machine kind a specialized pattern is encoded for.
package appeng.api.features;

import appeng.api.networking.IGrid;
import appeng.api.storage.data.IAEItemStack;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface IPatternTarget {
	PatternEncoderLayout getLayout();

	default void drawOverlay(final ItemStack[] inputStacks, final World world) {
	}

	String getId();

	ItemStack getIcon();

	ItemStack getSendIcon();

	String getDisplayName();

	String getJeiCategoryUid();

	default ItemStack[] adaptJeiInputs(final ItemStack[] jeiInputs, final ItemStack[] catalysts, final World world) {
		return jeiInputs;
	}

	List<IAEItemStack> getMatchingOutputs(IAEItemStack[] inputs, World world);

	String resolveRecipeId(IAEItemStack[] inputs, String jeiRecipeCategory, World world);

	PatternDeliveryResult sendPatternToGrid(IGrid grid, ItemStack encodedPattern);
}
