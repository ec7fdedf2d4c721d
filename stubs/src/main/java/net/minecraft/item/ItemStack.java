// Stand-in for Minecraft 1.12.2: a stack of items with count, metadata, NBT and capabilities.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private int meta;
    private NBTTagCompound tag;
    private final ICapabilityProvider capabilities;

    public ItemStack(Item item) { this(item, 1, 0); }
    public ItemStack(Item item, int count) { this(item, count, 0); }
    public ItemStack(Block block) { this(Item.func_150898_a(block)); }
    public ItemStack(Block block, int count, int meta) { this(Item.func_150898_a(block), count, meta); }
    public ItemStack(Item item, int count, int meta) { this(item, count, meta, null); }
    public ItemStack(NBTTagCompound nbt) {
        this(Item.func_111206_d(nbt.func_74779_i("id")), nbt.func_74762_e("Count"), nbt.func_74762_e("Damage"), nbt.func_150297_b("tag", 10) ? nbt.func_74775_l("tag").copy() : null);
    }
    private ItemStack(Item item, int count, int meta, NBTTagCompound tag) {
        this.item = item;
        this.count = count;
        this.meta = meta;
        this.tag = tag;
        this.capabilities = item == null ? null : item.initCapabilities(this, null);
    }

    /**
     * Minecraft also counts the air item and metadata outside -32768 to 65535 as empty.
     */
    public boolean func_190926_b() { return this.item == null || this.count <= 0; }
    /**
     * Null when empty, where Minecraft returns the air item.
     */
    public Item func_77973_b() { return this.func_190926_b() ? null : this.item; }
    public int func_190916_E() { return this.func_190926_b() ? 0 : this.count; }
    public void func_190920_e(int count) { this.count = count; }
    public void func_190917_f(int n) { this.count += n; }
    public void func_190918_g(int n) { this.count -= n; }
    public int func_77952_i() { return this.meta; }
    public int func_77976_d() { return this.item == null ? 64 : this.item.getItemStackLimit(this); }
    public NBTTagCompound func_77978_p() { return this.tag; }
    public void setTagCompound(NBTTagCompound tag) { this.tag = tag; }
    /**
     * Capability state is not copied; Forge carries it over as serialized NBT.
     */
    public ItemStack func_77946_l() { return this.func_190926_b() ? field_190927_a : new ItemStack(this.item, this.count, this.meta, this.tag == null ? null : this.tag.copy()); }
    public ItemStack func_77979_a(int n) {
        int taken = Math.min(n, this.count);
        ItemStack split = this.func_77946_l();
        split.func_190920_e(taken);
        this.func_190918_g(taken);
        return split;
    }
    /**
     * Ignores a custom display name and item overrides, both of which Minecraft honours.
     */
    public String func_82833_r() { return this.item == null ? "Air" : I18n.func_74838_a(this.item.getUnlocalizedName(this) + ".name").trim(); }

    public boolean hasCapability(Capability<?> cap, EnumFacing facing) { return this.capabilities != null && this.capabilities.hasCapability(cap, facing); }
    public <T> T getCapability(Capability<T> cap, EnumFacing facing) { return this.capabilities == null ? null : this.capabilities.getCapability(cap, facing); }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation id = this.item == null ? null : this.item.getRegistryName();
        nbt.func_74778_a("id", id == null ? "minecraft:air" : id.toString());
        // Stored as ints here; Minecraft writes Count as a byte, Damage as a short, plus
        // ForgeCaps.
        nbt.func_74768_a("Count", this.count);
        nbt.func_74768_a("Damage", this.meta);
        if (this.tag != null) nbt.func_74782_a("tag", this.tag.copy());
        return nbt;
    }

    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        return a == b || !a.func_190926_b() && !b.func_190926_b() && a.item == b.item && a.meta == b.meta;
    }
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        return a.tag == null ? b.tag == null : a.tag.equals(b.tag);
    }
    public static boolean areItemStacksEqual(ItemStack a, ItemStack b) {
        return func_179545_c(a, b) && func_77970_a(a, b) && a.func_190916_E() == b.func_190916_E();
    }

    @Override public String toString() { return this.func_190916_E() + "x" + (this.item == null ? "air" : this.item.getRegistryName()) + "@" + this.meta; }
}
