// Stand-in for Minecraft 1.12.2: the sounds of a block (never played here).
package net.minecraft.block;

import net.minecraft.util.SoundEvent;

public class SoundType {
    public static final SoundType METAL = new SoundType(1.0F, 1.5F);

    private final float volume, pitch;
    /**
     * Every type gets one blank place sound, unlike vanilla.
     */
    private final SoundEvent placeSound = new SoundEvent();

    public SoundType(float volume, float pitch) { this.volume = volume; this.pitch = pitch; }

    public float func_185843_a() { return this.volume; }
    public float func_185847_b() { return this.pitch; }
    public SoundEvent func_185841_e() { return this.placeSound; }
}
