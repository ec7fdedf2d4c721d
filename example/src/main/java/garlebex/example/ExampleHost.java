/*
 * Runs the mod outside a game and prints what it registered. It loads AppEng, Thaumcraft and
 * Garlebex through the Forge lifecycle, then builds a linked server world and client world, each
 * holding a player with the same profile. Finally it prints every block, item and tile entity
 * registered under the "garlebex" domain.
 */
package garlebex.example;

import appeng.core.AppEng;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

import thaumcraft.Thaumcraft;

import garlebex.Garlebex;

/**
 * Example host: does Forge's part on the stand-ins (loads the mod through its lifecycle, makes a server world,
 * a client world and a player) and prints what the mod registered.
 */
public final class ExampleHost
{
	public static void main( final String[] args ) throws Exception
	{
		// Runs the three mod classes through their lifecycle, so the registries read below are
		// filled before they are printed.
		Loader.load( AppEng.class, Thaumcraft.class, Garlebex.class );

		final World server = new World( false );
		final WorldClient client = new WorldClient();
		server.linkClient( client );
		final GameProfile profile = new GameProfile( UUID.randomUUID(), "Player" );
		// The server player and the client player share one profile, so both worlds see the same
		// UUID and name.
		final EntityPlayerMP player = new EntityPlayerMP( server, profile );
		server.spawnEntity( player );
		final Minecraft mc = Minecraft.func_71410_x();
		mc.field_71441_e = client;
		mc.field_71439_g = new EntityPlayer( client, profile );
		client.spawnEntity( mc.field_71439_g );

		// Filtering on the resource domain keeps only this mod's entries and skips those of AE2
		// and Thaumcraft.
		ForgeRegistries.BLOCKS.getValuesCollection().stream().filter( b -> "garlebex".equals( b.getRegistryName().getResourceDomain() ) )
			.forEach( b -> System.out.println( "block       " + b.getRegistryName() ) );
		ForgeRegistries.ITEMS.getValuesCollection().stream().filter( i -> "garlebex".equals( i.getRegistryName().getResourceDomain() ) )
			.forEach( i -> System.out.println( "item        " + i.getRegistryName() ) );
		GameRegistry.TILE_ENTITIES.forEach( ( id, type ) -> {
			if( "garlebex".equals( id.getResourceDomain() ) )
			{
				System.out.println( "tile entity " + id + " -> " + type.getSimpleName() );
			}
		} );
		System.out.println( "player " + player.func_146103_bH().getName() + " in a server world and a client world" );
	}
}
