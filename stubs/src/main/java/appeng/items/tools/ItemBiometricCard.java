// Stand-in for AE2: the biometric card; holds a player's GameProfile under the NBT key "profile".
package appeng.items.tools;

import com.mojang.authlib.GameProfile;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;

public class ItemBiometricCard extends Item {
	public static ItemBiometricCard INSTANCE;

	public ItemBiometricCard() {
		INSTANCE = this;
		this.setRegistryName("appliedenergistics2:biometric_card");
		this.func_77655_b("appliedenergistics2.biometric_card");
		this.setMaxStackSize(1);
	}

	public static void setProfile(final ItemStack is, final GameProfile profile) {
		final NBTTagCompound tag = is.func_77978_p() == null ? new NBTTagCompound() : is.func_77978_p();
		tag.func_74782_a("profile", NBTUtil.writeGameProfile(new NBTTagCompound(), profile));
		is.setTagCompound(tag);
	}
}
