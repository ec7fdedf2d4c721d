// Stand-in for Minecraft 1.12.2: an item lying in the world (drops).
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private final ItemStack stack;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        this.width = this.height = 0.25F;
        // Minecraft also gives it a random starting motion.
        this.setPosition(x, y, z);
        this.stack = stack;
    }

    public ItemStack getItem() { return this.stack; }
}
