package garlebex.container;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

/**
 * Interface for containers that host Thaumic Energistics crafting grids.
 *
 */
public interface ICraftingContainer {

    /**
     * Called when the crafting matrix changes.
     */
    void onMatrixChanged();

    /**
     * Notifies the container that it should try to craft.
     */
    int tryCraft(int inputStackTypes);

    /**
     * A crafting task was completed and the output should be pulled into the container.
     */
    ItemStack onCraft(ItemStack itemStackCrafted);

    /**
     * Provides access to the internal inventory by a given name.
     */
    IItemHandler getInventory(String name);

}
