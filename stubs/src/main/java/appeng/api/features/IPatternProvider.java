// Stand-in for AE2: a source of specialized patterns (a mod's machines) shown by the pattern terminal.
package appeng.api.features;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public interface IPatternProvider {
	String getId();

	ItemStack getIcon();

	String getDisplayName();

	List<IPatternTarget> getTargets();

	ResourceLocation getPatternModel();
}
