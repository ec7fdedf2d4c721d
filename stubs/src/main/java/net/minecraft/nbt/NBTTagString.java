// Stand-in for Minecraft 1.12.2: a string NBT tag.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    private final String data;

    /**
     * Null is accepted here, while Minecraft throws.
     */
    public NBTTagString(String data) { this.data = data; }

    @Override public byte getId() { return 8; }
    public String getString() { return this.data; }
    @Override public boolean equals(Object o) { return o instanceof NBTTagString && ((NBTTagString) o).data.equals(this.data); }
    @Override public int hashCode() { return this.data.hashCode(); }
}
