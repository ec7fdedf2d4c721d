package garlebex.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;

/**
 * Base GUI of the mod's containers.
 */
public abstract class GuiBase extends GuiContainer {

    public GuiBase(Container container) {
        super(container);
    }

    /**
     * The texture drawn behind the GUI.
     */
    protected abstract ResourceLocation getGuiBackground();
}
