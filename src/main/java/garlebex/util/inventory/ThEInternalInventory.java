package garlebex.util.inventory;

import java.util.Arrays;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A simple inventory with a name, a size and a stack limit. It is saved in NBT under its name.
 *
 */
public class ThEInternalInventory implements IInventory {

    private final String name;

    private final int stackLimit;

    private final ItemStack[] stacks;

    public ThEInternalInventory(String name, int size, int stackLimit) {
        this.name = name;
        this.stackLimit = stackLimit;
        this.stacks = new ItemStack[size];
        Arrays.fill(this.stacks, ItemStack.field_190927_a);
    }

    @Override
    public int func_70302_i_() {
        return this.stacks.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return this.stacks[slot];
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        if (stack.func_190916_E() > this.stackLimit) {
            stack.func_190920_e(this.stackLimit);
        }
        this.stacks[slot] = stack;
    }

    @Override
    public int func_70297_j_() {
        return this.stackLimit;
    }

    @Override
    public void func_70296_d() {
    }

    /**
     * Reads the stacks from the tag under this inventory's name.
     */
    public void readFromNBT(NBTTagCompound data) {
        NBTTagCompound tag = data.func_74775_l(this.name);
        for (int slot = 0; slot < this.stacks.length; slot++) {
            this.stacks[slot] = tag.func_74764_b("#" + slot)
                    ? new ItemStack(tag.func_74775_l("#" + slot))
                    : ItemStack.field_190927_a;
        }
    }

    /**
     * Writes the stacks into the tag under this inventory's name.
     */
    public void writeToNBT(NBTTagCompound data) {
        NBTTagCompound tag = new NBTTagCompound();
        for (int slot = 0; slot < this.stacks.length; slot++) {
            if (!this.stacks[slot].func_190926_b()) {
                tag.func_74782_a("#" + slot, this.stacks[slot].func_77955_b(new NBTTagCompound()));
            }
        }
        data.func_74782_a(this.name, tag);
    }
}
