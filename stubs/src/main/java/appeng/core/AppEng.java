// Stand-in for AE2: the mod start; registers the item channel, the basic cell handler, the grid ticker and the items.
package appeng.core;

import appeng.api.AEApi;
import appeng.api.storage.IItemStorageChannel;
import appeng.core.features.registries.cell.BasicCellHandler;
import appeng.hooks.TickHandler;
import appeng.items.misc.ItemSpecializedPattern;
import appeng.items.tools.ItemBiometricCard;
import appeng.util.item.ItemStorageChannel;

import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod(modid = AppEng.MOD_ID, name = "Applied Energistics 2")
public class AppEng {
	public static final String MOD_ID = "appliedenergistics2";

	@Mod.Instance
	public static AppEng INSTANCE;

	static {
		MinecraftForge.EVENT_BUS.register(TickHandler.INSTANCE);
	}

	public AppEng() {
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Mod.EventHandler
	public void preInit(final FMLPreInitializationEvent e) {
		AEApi.instance().storage().registerStorageChannel(IItemStorageChannel.class, new ItemStorageChannel());
		AEApi.instance().registries().cell().addCellHandler(BasicCellHandler.INSTANCE);
	}

	@SubscribeEvent
	public void registerItems(final RegistryEvent.Register<Item> e) {
		e.getRegistry().registerAll(new ItemSpecializedPattern(), new ItemBiometricCard());
	}
}
