package garlebex.network.packets;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.inventory.Container;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import garlebex.container.ContainerBase;

/**
 * A value of an open GUI, sent from the server's container to the client's.
 */
public abstract class PacketGuiData implements IMessage
{
	protected int id;

	/**
	 * An id and a long value.
	 */
	public static class Long extends PacketGuiData
	{
		private long value;

		public Long()
		{
		}

		public Long( final int id, final long value )
		{
			this.id = id;
			this.value = value;
		}

		@Override
		public void fromBytes( final ByteBuf buf )
		{
			this.id = buf.readInt();
			this.value = buf.readLong();
		}

		@Override
		public void toBytes( final ByteBuf buf )
		{
			buf.writeInt( this.id );
			buf.writeLong( this.value );
		}
	}

	/**
	 * Client side: hands the value to the player's open container.
	 */
	public static class Handler implements IMessageHandler<Long, IMessage>
	{
		@Override
		public IMessage onMessage( final Long message, final MessageContext ctx )
		{
			final Container container = Minecraft.func_71410_x().field_71439_g.field_71070_bA;
			if( container instanceof ContainerBase )
			{
				( (ContainerBase) container ).onContainerData( message.id, message.value );
			}
			return null;
		}
	}
}
