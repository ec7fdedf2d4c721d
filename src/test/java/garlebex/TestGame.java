/*
 * Loads AE2, Thaumcraft and this mod through Loader, then gives each test a linked server and
 * client world with a player in each. Both players share one randomly identified profile, and the
 * client pair is installed into the Minecraft singleton. Tests place machines with place, which
 * uses the item as the player and ticks once, and advance the world with tick. The static helpers
 * build stacks, books and cards and look up registries and grid storage.
 */
package garlebex;

import appeng.api.AEApi;
import appeng.api.storage.IItemStorageChannel;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.data.IAEItemStack;
import appeng.core.AppEng;
import appeng.items.tools.ItemBiometricCard;
import appeng.tile.grid.AENetworkTile;
import appeng.util.item.AEItemStack;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import thaumcraft.Thaumcraft;
import thaumcraft.api.capabilities.IPlayerKnowledge;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;

/**
 * Loads the mod the way the example host does (once per JVM) and makes a fresh server world, client world and
 * player for each test.
 */
public class TestGame
{
	/**
	 * Read and set only inside the synchronized load, so concurrent first uses load once. It is
	 * set only after Loader.load returns, so a failed load is tried again on the next call.
	 */
	private static boolean loaded;

	/**
	 * Field initializers run before the constructor body, so on the first instance these worlds
	 * are built before load() runs.
	 */
	public final World server = new World( false );
	public final WorldClient client = new WorldClient();
	public final EntityPlayerMP player;
	public final EntityPlayer clientPlayer;

	public TestGame()
	{
		load();
		this.server.linkClient( this.client );
		// Each instance gets a fresh random UUID, and the server and client players share this
		// profile.
		final GameProfile profile = new GameProfile( UUID.randomUUID(), "Tester" );
		this.player = new EntityPlayerMP( this.server, profile );
		this.server.spawnEntity( this.player );
		this.clientPlayer = new EntityPlayer( this.client, profile );
		this.client.spawnEntity( this.clientPlayer );
		// Overwrites the shared Minecraft object's fields with this instance's client world and
		// player, so the most recently built TestGame wins.
		final Minecraft mc = Minecraft.func_71410_x();
		mc.field_71441_e = this.client;
		mc.field_71439_g = this.clientPlayer;
	}

	public static synchronized void load()
	{
		if( !loaded )
		{
			try
			{
				Loader.load( AppEng.class, Thaumcraft.class, Garlebex.class );
			}
			catch( final Exception e )
			{
				// Checked exceptions from loading are wrapped so the constructor need not declare
				// them.
				throw new IllegalStateException( e );
			}
			loaded = true;
		}
	}

	public static Block block( final String id )
	{
		return ForgeRegistries.BLOCKS.getValue( new ResourceLocation( id ) );
	}

	public static Item item( final String id )
	{
		return ForgeRegistries.ITEMS.getValue( new ResourceLocation( id ) );
	}

	/** The player uses the item on the block below pos; the tile at master once it is on its grid. */
	@SuppressWarnings( "unchecked" )
	public <T extends TileEntity> T place( final String item, final BlockPos pos, final BlockPos master )
	{
		// The item goes into the main hand first. One tick then lets the machine join its grid
		// before the tile is read, and because the cast is unchecked, a wrong tile type fails at
		// the caller.
		this.player.func_184611_a( EnumHand.MAIN_HAND, new ItemStack( item( item ) ) );
		item( item ).func_180614_a( this.player, this.server, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F );
		this.tick( 1 );
		return (T) this.server.func_175625_s( master );
	}

	/** A knowledge book that knows the research. */
	public static ItemStack book( final String research )
	{
		final IPlayerKnowledge knowledge = new ThaumcraftCapabilities.Knowledge();
		knowledge.addResearch( research );
		final NBTTagCompound tag = new NBTTagCompound();
		// The knowledge capability is written with a null side under the "knowledge" key of the
		// book's tag.
		tag.func_74782_a( "knowledge", ThaumcraftCapabilities.KNOWLEDGE.writeNBT( knowledge, null ) );
		final ItemStack book = new ItemStack( item( "thaumcraft:knowledge_book" ) );
		book.setTagCompound( tag );
		return book;
	}

	/** A biometric card of the profile. */
	public static ItemStack card( final GameProfile profile )
	{
		final ItemStack card = new ItemStack( ItemBiometricCard.INSTANCE );
		ItemBiometricCard.setProfile( card, profile );
		return card;
	}

	public static ItemStack stone( final int meta )
	{
		// The count is 1, and tests tell these items apart by the meta value alone.
		return new ItemStack( Item.func_150898_a( Blocks.STONE ), 1, meta );
	}

	public static IAEItemStack ae( final ItemStack stack )
	{
		return AEItemStack.fromItemStack( stack );
	}

	/** The item storage of the tile's grid. */
	public static IMEMonitor<IAEItemStack> items( final AENetworkTile tile ) throws Exception
	{
		return tile.getProxy().getStorage().getInventory( AEApi.instance().storage().getStorageChannel( IItemStorageChannel.class ) );
	}

	/** A private field's value: client-only state that nothing draws on the stand-ins. */
	public static Object field( final Class<?> owner, final Object of, final String name ) throws Exception
	{
		// getDeclaredField searches only owner itself, so owner must be the declaring class, not a
		// subclass.
		final Field f = owner.getDeclaredField( name );
		f.setAccessible( true );
		return f.get( of );
	}

	public void tick( final int ticks )
	{
		// A count of zero or below runs no ticks.
		for( int i = 0; i < ticks; i++ )
		{
			this.server.tick();
		}
	}
}
