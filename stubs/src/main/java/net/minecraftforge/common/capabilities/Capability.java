// Stand-in for Forge 1.12.2: a capability type with its storage and default factory.
package net.minecraftforge.common.capabilities;

import java.util.concurrent.Callable;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;

public class Capability<T> {
    public interface IStorage<T> {
        NBTBase writeNBT(Capability<T> capability, T instance, EnumFacing side);
        void readNBT(Capability<T> capability, T instance, EnumFacing side, NBTBase nbt);
    }

    private final String name;
    private final IStorage<T> storage;
    private final Callable<? extends T> factory;

    Capability(String name, IStorage<T> storage, Callable<? extends T> factory) { this.name = name; this.storage = storage; this.factory = factory; }

    public String getName() { return this.name; }
    public IStorage<T> getStorage() { return this.storage; }
    public NBTBase writeNBT(T instance, EnumFacing side) { return this.storage.writeNBT(this, instance, side); }
    public void readNBT(T instance, EnumFacing side, NBTBase nbt) { this.storage.readNBT(this, instance, side, nbt); }
    public T getDefaultInstance() {
        try {
            return this.factory.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
    @SuppressWarnings("unchecked")
    public <R> R cast(T instance) { return (R) instance; }
}
