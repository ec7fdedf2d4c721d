// Stand-in for Forge 1.12.2: a container slot over an item handler.
package net.minecraftforge.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * decrStackSize is not overridden here, while Forge's slot overrides it to extract from the
 * handler.
 */
public class SlotItemHandler extends Slot {
    private static final IInventory EMPTY = new IInventory() {
        @Override public int func_70302_i_() { return 0; }
        @Override public ItemStack func_70301_a(int slot) { return ItemStack.field_190927_a; }
        @Override public void func_70299_a(int slot, ItemStack stack) {}
        @Override public void func_70296_d() {}
    };

    private final IItemHandler itemHandler;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) { super(EMPTY, index, x, y); this.itemHandler = itemHandler; }

    @Override public ItemStack func_75211_c() { return this.itemHandler.getStackInSlot(this.getSlotIndex()); }
    @Override public void func_75215_d(ItemStack stack) { ((IItemHandlerModifiable) this.itemHandler).setStackInSlot(this.getSlotIndex(), stack); this.func_75218_e(); }
    @Override public boolean func_75214_a(ItemStack stack) { return !stack.func_190926_b() && this.itemHandler.isItemValid(this.getSlotIndex(), stack); }
    @Override public boolean func_82869_a(EntityPlayer player) { return !this.itemHandler.extractItem(this.getSlotIndex(), 1, true).func_190926_b(); }
    @Override public int getSlotStackLimit() { return this.itemHandler.getSlotLimit(this.getSlotIndex()); }
}
