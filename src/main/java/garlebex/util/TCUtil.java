package garlebex.util;

import net.minecraft.item.ItemStack;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.common.items.resources.ItemCrystalEssence;

/**
 * Helpers for Thaumcraft's items.
 *
 */
public final class TCUtil {

    private TCUtil() {
    }

    /**
     * Gets the aspect of a vis crystal stack, or null if the stack is no vis crystal.
     */
    public static Aspect getCrystalAspect(ItemStack stack) {
        if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemCrystalEssence)) {
            return null;
        }

        AspectList aspects = ((ItemCrystalEssence) stack.func_77973_b()).getAspects(stack);
        return aspects.size() > 0 ? aspects.getAspects()[0] : null;
    }
}
