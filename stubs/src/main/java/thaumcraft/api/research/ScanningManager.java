// Stand-in for Thaumcraft 6: scanning a thing records its key in the player's knowledge.
package thaumcraft.api.research;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import thaumcraft.api.capabilities.IPlayerKnowledge;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;

public class ScanningManager {
	/**
	 * Only non-empty item stacks get a key here, while Thaumcraft also scans entities, blocks and
	 * registered scan targets.
	 */
	public static String getScanKey(Object thing) {
		if (!(thing instanceof ItemStack) || ((ItemStack) thing).func_190926_b()) return null;
		ItemStack s = (ItemStack) thing;
		return "!" + s.func_77973_b().getRegistryName() + ":" + s.func_77952_i();
	}

	public static void scanTheThing(EntityPlayer player, Object thing) {
		String key = getScanKey(thing);
		IPlayerKnowledge k = ThaumcraftCapabilities.getKnowledge(player);
		if (key != null && k != null) k.addResearch(key);
	}

	public static boolean isThingStillScannable(EntityPlayer player, Object thing) {
		String key = getScanKey(thing);
		IPlayerKnowledge k = ThaumcraftCapabilities.getKnowledge(player);
		return key != null && k != null && !k.isResearchKnown(key);
	}
}
