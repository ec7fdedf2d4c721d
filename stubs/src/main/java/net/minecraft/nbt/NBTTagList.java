// Stand-in for Minecraft 1.12.2: a list NBT tag.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> list = new ArrayList<>();

    @Override public byte getId() { return 9; }

    /**
     * Accepts any tag, while Minecraft rejects a tag whose type differs from the list's elements.
     */
    public void appendTag(NBTBase tag) { this.list.add(tag); }
    public int tagCount() { return this.list.size(); }
    public NBTBase get(int i) { return this.list.get(i); }
    public NBTTagCompound getCompoundTagAt(int i) { NBTBase t = i < this.list.size() ? this.list.get(i) : null; return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound(); }
    public String getStringTagAt(int i) { NBTBase t = i < this.list.size() ? this.list.get(i) : null; return t instanceof NBTTagString ? ((NBTTagString) t).getString() : ""; }

    @Override public boolean equals(Object o) { return o instanceof NBTTagList && ((NBTTagList) o).list.equals(this.list); }
    @Override public int hashCode() { return this.list.hashCode(); }
}
