// Stand-in for Forge 1.12.2: network channels and GUI handlers; opening a GUI on the server opens the client GUI too (one JVM).
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Window ids come from one counter for all players that never wraps, where Forge uses the player's
 * own id, cycling from 1 to 100.
 */
public enum NetworkRegistry {
    INSTANCE;

    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<>();
    private int windowIds;

    /**
     * The channel name is ignored.
     */
    public SimpleNetworkWrapper newSimpleChannel(String name) { return new SimpleNetworkWrapper(); }
    public void registerGuiHandler(Object mod, IGuiHandler handler) { this.guiHandlers.put(mod, handler); }

    public void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = this.guiHandlers.get(mod);
        Object server = world.field_72995_K || handler == null ? null : handler.getServerGuiElement(id, player, world, x, y, z);
        if (!(server instanceof Container)) return;
        Container container = (Container) server;
        container.windowId = ++this.windowIds;
        player.field_71070_bA = container;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g != null && mc.field_71441_e != null) {
            FMLCommonHandler.instance().onSide(Side.CLIENT, () -> {
                Object gui = handler.getClientGuiElement(id, mc.field_71439_g, mc.field_71441_e, x, y, z);
                if (gui instanceof GuiScreen) mc.displayGuiScreen((GuiScreen) gui);
                if (mc.field_71439_g.field_71070_bA != null) mc.field_71439_g.field_71070_bA.windowId = container.windowId;
                return null;
            });
        }
        if (player instanceof IContainerListener) container.func_75132_a((IContainerListener) player);
    }
}
