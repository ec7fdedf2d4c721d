// Stand-in for Forge 1.12.2: an item handler over a player's 36 main slots.
package net.minecraftforge.items.wrapper;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.items.ItemStackHandler;

public class PlayerMainInvWrapper extends ItemStackHandler {
    public PlayerMainInvWrapper(InventoryPlayer inventory) {
        super(0);
        this.stacks = inventory.mainInventory;
    }
}
