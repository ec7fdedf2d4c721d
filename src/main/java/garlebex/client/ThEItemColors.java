/*
 * Client-only colour handlers for the mod's items and terminal blocks, built on AE2's AEColor
 * palette. registerItemColors looks up the dummy aspect item and the arcane and essentia terminals
 * through ThEApi and attaches a handler to each item that is present. TerminalBlockColor is not
 * registered here.
 */
package garlebex.client;

import appeng.api.util.AEColor;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.color.IBlockColor;
import net.minecraft.client.renderer.color.IItemColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import garlebex.api.ThEApi;
import garlebex.item.ItemDummyAspect;

@SideOnly(Side.CLIENT)
public class ThEItemColors {

    /**
     * Items whose maybeItem is empty are skipped silently. One TerminalItemColor instance serves
     * both terminal items, since it holds no state. This must run on the client after the items
     * exist, because it writes into Minecraft's item colour registry.
     */
    public static void registerItemColors() {
        IItemColor dummyItemColor = new ThEItemColors.DummyAspectItemColors();
        ThEApi.instance().items().dummyAspect().maybeItem()
                .ifPresent(item -> {
                    Minecraft.func_71410_x().getItemColors().func_186730_a(dummyItemColor, item);
                });

        IItemColor terminalItemColor = new ThEItemColors.TerminalItemColor();
        ThEApi.instance().items().arcaneTerminal().maybeItem()
                .ifPresent(item -> {
                    Minecraft.func_71410_x().getItemColors().func_186730_a(terminalItemColor, item);
                });

        ThEApi.instance().items().essentiaTerminal().maybeItem()
                .ifPresent(item -> {
                    Minecraft.func_71410_x().getItemColors().func_186730_a(terminalItemColor, item);
                });

    }


    @SideOnly(Side.CLIENT)
    public static class TerminalBlockColor implements IBlockColor {

        public int func_186720_a(IBlockState state, @Nullable IBlockAccess worldIn, @Nullable BlockPos pos, int tintIndex) {
            // Tint layer 10 is fixed to lime's black variant; every other layer gets the
            // transparent colour's variant for that tint index.
            if (tintIndex == 10) {
                return AEColor.LIME.blackVariant;
            } else {
                return AEColor.TRANSPARENT.getVariantByTintIndex(tintIndex);
            }
        }
    }

    @SideOnly(Side.CLIENT)
    public static class TerminalItemColor implements IItemColor {

        public TerminalItemColor() {
        }

        /**
         * This matches the block colour but has no tint-10 case, so the item shows no lime layer.
         */
        public int func_186726_a(ItemStack stack, int tintIndex) {
            return AEColor.TRANSPARENT.getVariantByTintIndex(tintIndex);
        }

    }

    @SideOnly(Side.CLIENT)
    public static class DummyAspectItemColors implements IItemColor {

        public DummyAspectItemColors() {
        }

        public int func_186726_a(ItemStack stack, int tintIndex) {
            // The cast assumes this handler is only attached to ItemDummyAspect items; any other
            // item would throw ClassCastException. Every tint layer gets the stack's aspect
            // colour.
            ItemDummyAspect item = (ItemDummyAspect) stack.func_77973_b();
            return item.getAspect(stack).getColor();
        }
    }
}
