// Stand-in for Minecraft 1.12.2: a player with inventory, game profile, open container and GUIs.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public Container field_71070_bA;
    private final GameProfile profile;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
        // Minecraft spawns a new player above the world spawn point.
        this.setPosition(0.5, 0, 0.5);
    }

    public GameProfile func_146103_bH() { return this.profile; }
    @Override public UUID func_110124_au() { return this.profile.getId(); }
    /**
     * Minecraft lowers this when sneaking or sleeping.
     */
    @Override public float getEyeHeight() { return 1.62F; }
    /**
     * Always true; Minecraft checks edit permission.
     */
    public boolean func_175151_a(BlockPos pos, EnumFacing facing, ItemStack stack) { return true; }

    @Override public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? this.field_71071_by.getCurrentItem() : this.field_71071_by.offHandInventory.get(0);
    }
    @Override public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND) this.field_71071_by.mainInventory.set(this.field_71071_by.currentItem, stack);
        else this.field_71071_by.offHandInventory.set(0, stack);
    }

    public void openGui(Object mod, int id, World world, int x, int y, int z) { NetworkRegistry.INSTANCE.openGui(this, mod, id, world, x, y, z); }
}
