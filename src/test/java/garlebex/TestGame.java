package garlebex;

import appeng.core.AppEng;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import thaumcraft.Thaumcraft;

/**
 * Loads the mod the way the example host does (once per JVM) and makes a fresh server world, client world and
 * player for each test.
 */
public class TestGame
{
	private static boolean loaded;

	public final World server = new World( false );
	public final WorldClient client = new WorldClient();
	public final EntityPlayerMP player;
	public final EntityPlayer clientPlayer;

	public TestGame()
	{
		load();
		this.server.linkClient( this.client );
		final GameProfile profile = new GameProfile( UUID.randomUUID(), "Tester" );
		this.player = new EntityPlayerMP( this.server, profile );
		this.server.spawnEntity( this.player );
		this.clientPlayer = new EntityPlayer( this.client, profile );
		this.client.spawnEntity( this.clientPlayer );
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

	public void tick( final int ticks )
	{
		for( int i = 0; i < ticks; i++ )
		{
			this.server.tick();
		}
	}
}
