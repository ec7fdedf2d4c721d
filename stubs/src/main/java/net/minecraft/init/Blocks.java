// Stand-in for Minecraft 1.12.2: the vanilla blocks the mod names.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class Blocks {
    public static final Block field_150350_a = register("air", new Block(Material.AIR));
    public static final Block field_150462_ai = register("crafting_table", new Block(Material.WOOD));
    public static final Block STONE = register("stone", new Block(Material.ROCK));

    private Blocks() {}

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(block.setRegistryName("minecraft:" + name).func_149663_c(name));
        // Air gets no item here, while Minecraft registers an air item for it.
        if (!"air".equals(name)) ForgeRegistries.ITEMS.register(new ItemBlock(block).setRegistryName("minecraft:" + name));
        return block;
    }
}
