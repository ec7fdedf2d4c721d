// Stand-in for Minecraft 1.12.2: an item type.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();

    private int maxStackSize = 64;
    private String unlocalizedName = "";
    private TileEntityItemStackRenderer teisr;
    private CreativeTabs tab;

    /**
     * Minecraft also accepts a numeric item id when the name is not found.
     */
    public static Item func_111206_d(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }
    /**
     * Null for a block without an item, where Minecraft returns its air item.
     */
    public static Item func_150898_a(Block block) { return BLOCK_TO_ITEM.get(block); }

    public Item func_77655_b(String name) { this.unlocalizedName = name; return this; }
    public String getUnlocalizedName() { return "item." + this.unlocalizedName; }
    public String getUnlocalizedName(ItemStack stack) { return this.getUnlocalizedName(); }
    public Item func_77637_a(CreativeTabs tab) { this.tab = tab; return this; }
    public CreativeTabs func_77640_w() { return this.tab; }
    public Item setMaxStackSize(int size) { this.maxStackSize = size; return this; }
    public int getItemStackLimit(ItemStack stack) { return this.maxStackSize; }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) { return EnumActionResult.PASS; }
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {}
    public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) { return null; }
    public String getCreatorModId(ItemStack stack) { return this.getRegistryName() == null ? null : this.getRegistryName().getResourceDomain(); }

    public void setTileEntityItemStackRenderer(TileEntityItemStackRenderer renderer) { this.teisr = renderer; }
    /**
     * Null when unset; Forge falls back to the default renderer instance.
     */
    public TileEntityItemStackRenderer getTileEntityItemStackRenderer() { return this.teisr; }
}
