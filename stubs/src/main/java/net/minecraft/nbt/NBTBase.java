// Stand-in for Minecraft 1.12.2: the base of NBT tags (Java-serialisable for transport).
package net.minecraft.nbt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class NBTBase implements Serializable {
    public abstract byte getId();

    /**
     * Deep-copies through Java serialisation, while Minecraft's tags each implement copy
     * themselves.
     */
    public NBTBase copy() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(this);
            return (NBTBase) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
