/*
 * Mod entry point. preInit sets up the network channel, the GUI handler and the AE2 and limiter
 * hooks. The registry events then build the blocks, their item blocks and the loose items, and
 * model registration walks both. init adds renderers on the client only. The static arrays carry
 * state between events, so registerBlocks must run before registerItems, and registerItems before
 * registerModels.
 */
package garlebex;

import appeng.api.AEApi;

import com.prototype.tileentitylimiter.managment.LimitProxyRegistry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import garlebex.api.storage.IEssentiaStorageChannel;
import garlebex.block.BlockAspectScanner;
import garlebex.block.BlockBase;
import garlebex.block.BlockMEArcaneWorkbench;
import garlebex.block.BlockMEInfusionMatrix;
import garlebex.block.BlockMultiblockProxy;
import garlebex.client.ThEItemColors;
import garlebex.client.gui.GuiHandler;
import garlebex.client.render.AspectScannerRenderer;
import garlebex.client.render.IThEModel;
import garlebex.client.render.InfusionMatrixPreviewRenderer;
import garlebex.init.ModGlobals;
import garlebex.init.ThEItems;
import garlebex.integration.appeng.EssentiaStorageChannel;
import garlebex.integration.appeng.ThaumcraftPatternProvider;
import garlebex.integration.tileentitylimiter.MultiblockProxyResolver;
import garlebex.network.PacketHandler;

/**
 * The mod's start: registers its content and sets its services going.
 */
@Mod( modid = ModGlobals.MOD_ID, name = "Garlebex", version = "1.0.0", dependencies = "required-after:appliedenergistics2;required-after:thaumcraft" )
@Mod.EventBusSubscriber
public class Garlebex
{
	@Mod.Instance
	public static Garlebex INSTANCE;

	/**
	 * Filled by registerBlocks and read by registerItems and registerModels; null until the block
	 * registry event has fired.
	 */
	private static BlockBase[] blocks;

	/**
	 * Filled by registerItems and read by registerModels, so the item event must come first.
	 */
	private static Item[] items;

	@Mod.EventHandler
	public void preInit( final FMLPreInitializationEvent event )
	{
		// Registers the GUI data packet before any container can send it.
		PacketHandler.init();
		NetworkRegistry.INSTANCE.registerGuiHandler( this, new GuiHandler() );
		// Bound under the IEssentiaStorageChannel class, so the channel can be fetched by that
		// interface.
		AEApi.instance().storage().registerStorageChannel( IEssentiaStorageChannel.class, new EssentiaStorageChannel() );
		AEApi.instance().registries().patternProviders().register( new ThaumcraftPatternProvider() );
		LimitProxyRegistry.register( new MultiblockProxyResolver() );
	}

	@SubscribeEvent
	public static void registerBlocks( final RegistryEvent.Register<Block> event )
	{
		blocks = new BlockBase[] { new BlockMEArcaneWorkbench( "me_arcane_workbench" ), new BlockMEInfusionMatrix( "me_infusion_matrix" ),
				new BlockMultiblockProxy( "multiblock_proxy" ), new BlockAspectScanner( "aspect_scanner" ) };
		for( final BlockBase block : blocks )
		{
			event.getRegistry().register( block );
			// Each block registers its own tile entity right after the block itself.
			block.registerTileEntity();
		}
	}

	@SubscribeEvent
	public static void registerItems( final RegistryEvent.Register<Item> event )
	{
		for( final BlockBase block : blocks )
		{
			final ItemBlock itemBlock = block.createItemBlock();
			// The item block takes the block's registry name, so both share one id, e.g.
			// garlebex:aspect_scanner.
			itemBlock.setRegistryName( block.getRegistryName() );
			event.getRegistry().register( itemBlock );
		}
		// Block items are already registered above; these are the items with no block.
		items = new Item[] { ThEItems.VIS_CARD_T1, ThEItems.VIS_CARD_T2, ThEItems.VIS_CARD_T3, ThEItems.VIS_CARD_T4,
				ThEItems.ESSENTIA_SPEED_CARD, ThEItems.DUMMY_ASPECT };
		for( final Item item : items )
		{
			event.getRegistry().register( item );
		}
	}

	@SubscribeEvent
	public static void registerModels( final ModelRegistryEvent event )
	{
		for( final BlockBase block : blocks )
		{
			// Only blocks and items that implement IThEModel set up models here; the others get
			// none.
			if( block instanceof IThEModel )
			{
				( (IThEModel) block ).initModel();
			}
		}
		for( final Item item : items )
		{
			if( item instanceof IThEModel )
			{
				( (IThEModel) item ).initModel();
			}
		}
	}

	@Mod.EventHandler
	public void init( final FMLInitializationEvent event )
	{
		// Renderers and item colors are client classes, so a dedicated server skips this block.
		if( event.getSide().isClient() )
		{
			AspectScannerRenderer.register();
			ThEItemColors.registerItemColors();
			// Registered as a class, so its static @SubscribeEvent methods receive events.
			MinecraftForge.EVENT_BUS.register( InfusionMatrixPreviewRenderer.class );
		}
	}
}
