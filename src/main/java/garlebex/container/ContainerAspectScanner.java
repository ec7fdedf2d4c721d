/*
 * Container for an aspect scanner tile that shows eighteen card slots backed by the tile's stored
 * player cards above the player's main inventory, and mirrors two counters to the client. On the
 * server each sync pass reads the tile's total item count and this player's processed count. It
 * caches them and broadcasts only changed values under ids 0 and 1. On the client, onContainerData
 * stores the same ids, and a newly added listener gets both cached values at once.
 */
package garlebex.container;

import appeng.util.Platform;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.wrapper.PlayerMainInvWrapper;

import garlebex.network.packets.PacketGuiData;
import garlebex.tile.TileAspectScanner;

public class ContainerAspectScanner extends ContainerBase {

    private final TileAspectScanner tile;

    private long totalItems;

    private long playerProcessed;

    public ContainerAspectScanner(EntityPlayer player, TileAspectScanner tile) {
        super(player);
        this.tile = tile;

        int rows = 2;
        int cols = 9;

        for (int x = 0; x < cols; x++) {
            for (int y = 0; y < rows; y++) {
                // Slot index is x + y * cols, so column 1 of the second row is index 10, drawn at
                // 45, 71; the slot accepts a card only when the id read from it equals this
                // player's profile id.
                this.func_75146_a(new Slot(tile.getStoredPlayerCards(), x + y * cols, 27 + x * 18, 53 + y * 18) {
                    @Override
                    public boolean func_75214_a(ItemStack stack) {
                        return Objects.equals(TileAspectScanner.getPlayerIdFromCard(stack), player.func_146103_bH().getId());
                    }
                });
            }
        }

        this.bindPlayerInventory(new PlayerMainInvWrapper(player.field_71071_by), 19, 111);
    }

    @Override
    public boolean func_75145_c(@Nonnull EntityPlayer player) {
        // The player must be within the 64.0 limit of the tile's position, the tile must still be
        // the one at that position in its world, and the base check must pass.
        return player.func_174831_c(this.tile.func_174877_v()) <= 64.0D
                && this.tile.func_145831_w().func_175625_s(this.tile.func_174877_v()) == this.tile
                && super.func_75145_c(player);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) { return ItemStack.field_190927_a; }

    @Override
    public void func_75142_b() {
        super.func_75142_b();

        // Counters are read from the tile only on the server; the client receives them through
        // onContainerData.
        if (Platform.isClient()) {
            return;
        }

        long newTotal = this.tile.getTotalItems();
        long newProcessed = this.tile.getProcessedFor(this.player);

        // Both fields start at 0, so a zero count is never broadcast from here; the listener hook
        // below covers a client that opens the screen then.
        if (this.totalItems != newTotal) {
            this.totalItems = newTotal;
            this.sendAll(new PacketGuiData.Long(0, this.totalItems));
        }

        if (this.playerProcessed != newProcessed) {
            this.playerProcessed = newProcessed;
            this.sendAll(new PacketGuiData.Long(1, this.playerProcessed));
        }
    }

    @Override
    public void onContainerData(int dataId, long data) {
        super.onContainerData(dataId, data);

        switch (dataId) {
        case 0:
            this.totalItems = data;
            break;
        case 1:
            this.playerProcessed = data;
            break;
        }
    }

    @Override
    public void func_75132_a(IContainerListener listener) {
        super.func_75132_a(listener);

        this.send(listener, new PacketGuiData.Long(0, this.totalItems));
        this.send(listener, new PacketGuiData.Long(1, this.playerProcessed));
    }

    public long getTotalItems() {
        return this.totalItems;
    }

    public long getPlayerProcessed() {
        return this.playerProcessed;
    }
}
