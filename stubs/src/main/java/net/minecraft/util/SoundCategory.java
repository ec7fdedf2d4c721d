// Stand-in for Minecraft 1.12.2: sound channels.
package net.minecraft.util;

public enum SoundCategory {
    MASTER, BLOCKS
}
