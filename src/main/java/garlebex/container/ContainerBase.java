package garlebex.container;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import garlebex.network.PacketHandler;

/**
 * Base container: the player's inventory slots and the mod's GUI data packets.
 *
 */
public abstract class ContainerBase extends Container {

    protected final EntityPlayer player;

    public ContainerBase(EntityPlayer player) {
        this.player = player;
    }

    /**
     * Adds the player's 27 main inventory slots at (x, y) and the 9 hotbar slots below them.
     */
    protected void bindPlayerInventory(IItemHandler inventory, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.func_75146_a(new SlotItemHandler(inventory, 9 + col + row * 9, x + col * 18, y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.func_75146_a(new SlotItemHandler(inventory, col, x + col * 18, y + 58));
        }
    }

    /**
     * Sends the packet to the listener when it is a player.
     */
    protected void send(IContainerListener listener, IMessage packet) {
        if (listener instanceof EntityPlayerMP) {
            PacketHandler.INSTANCE.sendTo(packet, (EntityPlayerMP) listener);
        }
    }

    /**
     * Sends the packet to every listening player.
     */
    protected void sendAll(IMessage packet) {
        for (IContainerListener listener : this.field_75149_d) {
            this.send(listener, packet);
        }
    }

    /**
     * Receives a value sent by the server's container.
     */
    public void onContainerData(int id, long value) {
    }

    @Override
    public boolean func_75145_c(@Nonnull EntityPlayer player) {
        return true;
    }
}
