// Stand-in for Minecraft 1.12.2: game profiles in NBT.
package net.minecraft.nbt;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public final class NBTUtil {
    private NBTUtil() {}

    /**
     * A malformed Id throws here, while Minecraft treats it as no id.
     */
    public static GameProfile func_152459_a(NBTTagCompound tag) {
        String id = tag.func_74779_i("Id"), name = tag.func_74779_i("Name");
        return id.isEmpty() && name.isEmpty() ? null : new GameProfile(id.isEmpty() ? null : UUID.fromString(id), name);
    }

    public static NBTTagCompound writeGameProfile(NBTTagCompound tag, GameProfile profile) {
        if (profile.getId() != null) tag.func_74778_a("Id", profile.getId().toString());
        if (profile.getName() != null) tag.func_74778_a("Name", profile.getName());
        return tag;
    }
}
