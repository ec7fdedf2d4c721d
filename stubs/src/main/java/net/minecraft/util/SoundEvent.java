// Stand-in for Minecraft 1.12.2: a sound (never played here).
package net.minecraft.util;

public class SoundEvent {
}
