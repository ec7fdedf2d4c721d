// Stand-in for Minecraft 1.12.2: a compound NBT tag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> map = new LinkedHashMap<>();

    @Override public byte getId() { return 10; }
    @Override public NBTTagCompound copy() { return (NBTTagCompound) super.copy(); }

    private static int typeOf(Object v) {
        if (v instanceof NBTBase) return ((NBTBase) v).getId();
        if (v instanceof Byte) return 1;
        if (v instanceof Integer) return 3;
        if (v instanceof Long) return 4;
        if (v instanceof Float) return 5;
        return v instanceof String ? 8 : 0;
    }

    public boolean func_74764_b(String key) { return this.map.containsKey(key); }
    public boolean func_150297_b(String key, int type) { int t = typeOf(this.map.get(key)); return t == type || type == 99 && t >= 1 && t <= 6; }
    public boolean isEmpty() { return this.map.isEmpty(); }

    public void func_74782_a(String key, NBTBase tag) { this.map.put(key, tag); }
    /**
     * Primitive setters store plain Java objects, so this gives null for them, unlike Minecraft,
     * which returns a tag for any key.
     */
    public NBTBase func_74781_a(String key) { Object v = this.map.get(key); return v instanceof NBTBase ? (NBTBase) v : null; }
    public void func_74757_a(String key, boolean v) { this.map.put(key, (byte) (v ? 1 : 0)); }
    /**
     * Only a stored byte counts here, while Minecraft reads any numeric tag.
     */
    public boolean func_74767_n(String key) { return this.map.get(key) instanceof Byte && (Byte) this.map.get(key) != 0; }
    public void func_74768_a(String key, int v) { this.map.put(key, v); }
    public int func_74762_e(String key) { Object v = this.map.get(key); return v instanceof Number ? ((Number) v).intValue() : 0; }
    public void func_74772_a(String key, long v) { this.map.put(key, v); }
    public long func_74763_f(String key) { Object v = this.map.get(key); return v instanceof Number ? ((Number) v).longValue() : 0L; }
    public void func_74776_a(String key, float v) { this.map.put(key, v); }
    public float func_74760_g(String key) { Object v = this.map.get(key); return v instanceof Number ? ((Number) v).floatValue() : 0F; }
    public void func_74778_a(String key, String v) { this.map.put(key, v); }
    public String func_74779_i(String key) { Object v = this.map.get(key); return v instanceof String ? (String) v : ""; }
    public void setByteArray(String key, byte[] v) { this.map.put(key, new NBTTagByteArray(v)); }
    public byte[] getByteArray(String key) { Object v = this.map.get(key); return v instanceof NBTTagByteArray ? ((NBTTagByteArray) v).getByteArray() : new byte[0]; }
    public NBTTagCompound func_74775_l(String key) { Object v = this.map.get(key); return v instanceof NBTTagCompound ? (NBTTagCompound) v : new NBTTagCompound(); }
    /**
     * Ignores the type, while Minecraft returns an empty list if the element type differs.
     */
    public NBTTagList getTagList(String key, int type) { Object v = this.map.get(key); return v instanceof NBTTagList ? (NBTTagList) v : new NBTTagList(); }

    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound) o).map.equals(this.map); }
    @Override public int hashCode() { return this.map.hashCode(); }
    @Override public String toString() { return this.map.toString(); }
}
