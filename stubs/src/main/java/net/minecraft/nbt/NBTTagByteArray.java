// Stand-in for Minecraft 1.12.2: a byte array NBT tag.
package net.minecraft.nbt;

import java.util.Arrays;

public class NBTTagByteArray extends NBTBase {
    private final byte[] data;

    public NBTTagByteArray(byte[] data) { this.data = data; }

    @Override public byte getId() { return 7; }
    public byte[] getByteArray() { return this.data; }
    @Override public boolean equals(Object o) { return o instanceof NBTTagByteArray && Arrays.equals(((NBTTagByteArray) o).data, this.data); }
    @Override public int hashCode() { return Arrays.hashCode(this.data); }
}
