// Stand-in for Forge 1.12.2: the effective side (CLIENT while the stand-in runs client code in this one JVM).
package net.minecraftforge.fml.common;

import java.util.function.Supplier;

import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private Side effectiveSide = Side.SERVER;

    public static FMLCommonHandler instance() { return INSTANCE; }

    public Side getEffectiveSide() { return this.effectiveSide; }
    public Side getSide() { return Side.CLIENT; }

    public <T> T onSide(Side side, Supplier<T> work) {
        Side was = this.effectiveSide;
        this.effectiveSide = side;
        try {
            return work.get();
        } finally {
            this.effectiveSide = was;
        }
    }
}
