/*
 * Routes Forge GUI ids, which are ModGUIs ordinals, to a container and a screen for the block at
 * the given position. The client builds the same container as the server through
 * getServerGuiElement. It then wraps that container in the matching screen, picking the background
 * from the id.
 */
package garlebex.client.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

import garlebex.Garlebex;
import garlebex.container.ContainerAspectScanner;
import garlebex.container.ContainerTCPatternCrafter;
import garlebex.init.ModGUIs;
import garlebex.tile.AbstractTCPatternCrafter;
import garlebex.tile.TileAspectScanner;

/**
 * Opens the mod's GUIs: the container on the server, the screen on the client.
 */
public class GuiHandler implements IGuiHandler {

    private static final ResourceLocation ARCANE_WORKBENCH_BG = new ResourceLocation("garlebex:textures/gui/me_arcane_workbench.png");

    private static final ResourceLocation INFUSION_MATRIX_BG = new ResourceLocation("garlebex:textures/gui/me_infusion_matrix.png");

    public static void openGUI(ModGUIs gui, EntityPlayer player, BlockPos pos) {
        // The enum ordinal is the id sent, so reordering ModGUIs changes which GUI an id opens.
        player.openGui(Garlebex.INSTANCE, gui.ordinal(), player.field_70170_p, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        // The aspect scanner has its own container; every other id falls through to the pattern
        // crafter container.
        if (id == ModGUIs.ASPECT_SCANNER.ordinal()) {
            return te instanceof TileAspectScanner ? new ContainerAspectScanner(player, (TileAspectScanner) te) : null;
        }
        // Both the workbench id and the matrix id reach here; a missing or mismatched tile entity
        // gives null, and no GUI opens.
        return te instanceof AbstractTCPatternCrafter ? new ContainerTCPatternCrafter(player, (AbstractTCPatternCrafter) te) : null;
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        Object container = this.getServerGuiElement(id, player, world, x, y, z);
        if (container instanceof ContainerAspectScanner) {
            return new GuiAspectScanner((ContainerAspectScanner) container);
        }
        if (container instanceof ContainerTCPatternCrafter) {
            // Any id other than ME_ARCANE_WORKBENCH gets the infusion matrix background, e.g. id
            // 2, ME_INFUSION_MATRIX.
            return new GuiTCPatternCrafter((ContainerTCPatternCrafter) container,
                    id == ModGUIs.ME_ARCANE_WORKBENCH.ordinal() ? ARCANE_WORKBENCH_BG : INFUSION_MATRIX_BG);
        }
        return null;
    }
}
