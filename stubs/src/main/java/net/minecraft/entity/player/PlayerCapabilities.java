// Stand-in for Minecraft 1.12.2: a player's abilities.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75098_d;
}
