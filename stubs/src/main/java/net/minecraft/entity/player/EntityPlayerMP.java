// Stand-in for Minecraft 1.12.2: the server's player, which syncs its open container's slots to the client's copy.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

public class EntityPlayerMP extends EntityPlayer implements IContainerListener {
    public EntityPlayerMP(World world, GameProfile profile) { super(world, profile); }

    @Override
    public void sendSlotContents(Container container, int slot, ItemStack stack) {
        // Writes straight into the local client's open container; Minecraft sends a slot packet
        // over the connection.
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        if (client == null || client.field_71070_bA == null || client.field_71070_bA.windowId != container.windowId) return;
        FMLCommonHandler.instance().onSide(Side.CLIENT, () -> { client.field_71070_bA.putStackInSlot(slot, stack.func_77946_l()); return null; });
    }

    @Override
    public void sendAllContents(Container container, NonNullList<ItemStack> stacks) {
        for (int i = 0; i < stacks.size(); i++) this.sendSlotContents(container, i, stacks.get(i));
    }
}
