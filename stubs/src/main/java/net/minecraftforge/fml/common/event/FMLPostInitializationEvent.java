// Stand-in for Forge 1.12.2: a mod lifecycle event.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

public class FMLPostInitializationEvent {
    public Side getSide() { return FMLCommonHandler.instance().getSide(); }
}
