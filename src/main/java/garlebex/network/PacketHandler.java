/*
 * Owns the mod's single network channel, named by the mod id; init must run before any packet is
 * sent.
 */
package garlebex.network;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

import garlebex.init.ModGlobals;
import garlebex.network.packets.PacketGuiData;

/**
 * The mod's network channel.
 */
public final class PacketHandler
{
	public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel( ModGlobals.MOD_ID );

	private PacketHandler()
	{
	}

	public static void init()
	{
		// Discriminator 0, handled on the client: the GUI data packet sent from server to client.
		INSTANCE.registerMessage( PacketGuiData.Handler.class, PacketGuiData.Long.class, 0, Side.CLIENT );
	}
}
