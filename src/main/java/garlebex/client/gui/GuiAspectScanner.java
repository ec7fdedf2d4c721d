/*
 * Aspect scanner screen: a 212 by 195 background with two 142-pixel bars, one full block bar
 * whenever the container reports items and one player bar scaled against it. Hovering either bar
 * shows a tooltip, and both values are read from the container on every frame.
 */
package garlebex.client.gui;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import garlebex.container.ContainerAspectScanner;

public class GuiAspectScanner extends GuiBase {

    private static final ResourceLocation BG = new ResourceLocation("garlebex:textures/gui/aspect_scanner.png");
    private final ContainerAspectScanner container;

    public GuiAspectScanner(ContainerAspectScanner container) {
        super(container);
        this.container = container;
        field_146999_f = 212;
        field_147000_g = 195;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        field_146297_k.func_110434_K().func_110577_a(getGuiBackground());
        func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);

        long blockProgress = container.getTotalItems();
        long playerProgress = container.getPlayerProcessed();

        // A zero or negative total draws no bars, which also keeps the division below from
        // dividing by zero.
        if (blockProgress <= 0L) {
            return;
        }

        // Block progress bar
        func_73729_b(field_147003_i + 36, field_147009_r + 28, 0, 251, 142, 5);

        // The player bar width is player over total, scaled to 142 pixels in long arithmetic: 50
        // of 200 gives 7100 / 200 = 35. A player value of -1 gives a negative width and stops
        // here, and values above the total clamp to the full 142.
        int playerRelativeProgress = (int) (playerProgress * 142L / blockProgress);
        if (playerRelativeProgress <= 0) {
            return;
        }
        if (playerRelativeProgress > 142) {
            playerRelativeProgress = 142;
        }

        // Player progress bar
        func_73729_b(field_147003_i + 36, field_147009_r + 40, 0, 251, playerRelativeProgress, 5);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        super.func_146979_b(mouseX, mouseY);

        long blockProgress = container.getTotalItems();
        long playerProgress = container.getPlayerProcessed();

        drawTooltip(mouseX, mouseY, blockProgress, playerProgress);
    }

    private void drawTooltip(int mouseX, int mouseY, long blockProgress, long playerProgress) {
        // Mouse coordinates are absolute. The bars span x 36 to 178 inclusive relative to the GUI,
        // and the y checks take rows 28 to 33 and 40 to 45, one row past each 5-pixel bar. A
        // player value of -1 swaps in a message with no numbers. Tooltips are placed relative to
        // the GUI origin because the foreground layer is drawn translated to it.
        if (mouseX < field_147003_i + 36 || mouseX > field_147003_i + 36 + 142) {
            return;
        }
        if (mouseY >= field_147009_r + 28 && mouseY <= field_147009_r + 33) {
            // Over block progress bar
            func_146283_a(Collections.singletonList(I18n.func_135052_a("gui.garlebex.aspect_scanner.block_progress",
                    blockProgress)), mouseX - this.field_147003_i, mouseY - this.field_147009_r);
        } else if (mouseY >= field_147009_r + 40 && mouseY <= field_147009_r + 45) {
            // Over player progress bar
            List<String> tooltip = playerProgress == -1L ?
                    Collections.singletonList(I18n.func_135052_a("gui.garlebex.aspect_scanner.no_player_card")) :
                    Collections.singletonList(
                            I18n.func_135052_a("gui.garlebex.aspect_scanner.player_progress", playerProgress, blockProgress));
            func_146283_a(tooltip, mouseX - this.field_147003_i, mouseY - this.field_147009_r);
        }
    }

    @Override
    protected ResourceLocation getGuiBackground() {
        return BG;
    }

    @Override
    public void func_146270_b(int opacity) {
        // Replaces the default darkened backdrop with a vertical gradient between the two given
        // ARGB colours over the whole screen; opacity is ignored.
        func_73733_a(0, 0, field_146294_l, field_146295_m, 0xC0101510, 0xD0102510);
    }
}
