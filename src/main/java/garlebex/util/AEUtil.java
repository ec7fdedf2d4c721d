package garlebex.util;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.storage.IMEInventory;
import appeng.api.storage.IStorageChannel;
import appeng.api.storage.data.IAEStack;

import thaumcraft.api.aspects.Aspect;

import garlebex.api.storage.IAEEssentiaStack;
import garlebex.integration.appeng.AEEssentiaStack;

/**
 * Helpers for AE2's storage.
 *
 */
public final class AEUtil {

    private AEUtil() {
    }

    /**
     * Gets the storage channel registered for the specified type.
     */
    public static <C extends IStorageChannel<?>> C getStorageChannel(Class<C> channel) {
        return AEApi.instance().storage().getStorageChannel(channel);
    }

    /**
     * Creates an essentia stack of the specified aspect and amount.
     */
    public static IAEEssentiaStack getAEStackFromAspect(Aspect aspect, long amount) {
        return new AEEssentiaStack(aspect, amount);
    }

    /**
     * Extracts what the inventory can give for the request: simulated first, then taken when the mode is MODULATE.
     * Returns null when nothing can be extracted.
     */
    public static <T extends IAEStack<T>> T inventoryExtract(T request, IMEInventory<T> inventory, IActionSource source,
            Actionable mode) {
        T possible = inventory.extractItems(request.copy(), Actionable.SIMULATE, source);
        if (possible == null || possible.getStackSize() <= 0) {
            return null;
        }

        if (mode == Actionable.SIMULATE) {
            return possible;
        }

        T extracted = inventory.extractItems(possible, Actionable.MODULATE, source);
        return extracted == null || extracted.getStackSize() <= 0 ? null : extracted;
    }
}
