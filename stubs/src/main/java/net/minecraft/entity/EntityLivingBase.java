// Stand-in for Minecraft 1.12.2: a living entity holding items in its hands.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    /**
     * Held stacks live here, not in equipment slots as in Minecraft.
     */
    private final NonNullList<ItemStack> hands = NonNullList.withSize(2, ItemStack.field_190927_a);

    public EntityLivingBase(World world) { super(world); }

    public ItemStack func_184586_b(EnumHand hand) { return this.hands.get(hand.ordinal()); }
    public void func_184611_a(EnumHand hand, ItemStack stack) { this.hands.set(hand.ordinal(), stack); }
}
