package garlebex.api;

import java.util.Map;

import net.minecraft.item.ItemStack;

/**
 * An upgrade card and the machines it fits.
 *
 */
public interface IThEUpgrade {

    /**
     * Each machine that takes this upgrade, as a stack, mapped to how many of it the machine takes.
     */
    Map<ItemStack, Integer> getSupported();

}
