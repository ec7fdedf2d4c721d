// Stand-in for Forge 1.12.2: a capability type with its storage and default factory.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;

public class Capability<T> {
    public interface IStorage<T> {
        NBTBase writeNBT(Capability<T> capability, T instance, EnumFacing side);
        void readNBT(Capability<T> capability, T instance, EnumFacing side, NBTBase nbt);
    }

    private final String name;
    private final IStorage<T> storage;

    /**
     * Keeps no factory, so there is no default instance as Forge's getDefaultInstance gives.
     */
    Capability(String name, IStorage<T> storage) { this.name = name; this.storage = storage; }

    public String getName() { return this.name; }
    public IStorage<T> getStorage() { return this.storage; }
    public NBTBase writeNBT(T instance, EnumFacing side) { return this.storage.writeNBT(this, instance, side); }
    public void readNBT(T instance, EnumFacing side, NBTBase nbt) { this.storage.readNBT(this, instance, side, nbt); }
    @SuppressWarnings("unchecked")
    public <R> R cast(T instance) { return (R) instance; }
}
