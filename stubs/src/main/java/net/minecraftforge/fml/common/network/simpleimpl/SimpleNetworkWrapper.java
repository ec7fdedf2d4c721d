// Stand-in for Forge 1.12.2: a message channel; a message sent to the client is serialised, rebuilt and handled at once (one JVM).
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final Map<String, IMessageHandler<IMessage, ?>> handlers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int id, Side side) {
        try {
            Constructor<? extends IMessageHandler<REQ, REPLY>> c = handler.getDeclaredConstructor();
            c.setAccessible(true);
            this.handlers.put(type.getName() + side, (IMessageHandler<IMessage, ?>) c.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The player is ignored, and any reply the handler returns is dropped, whereas Forge sends it
     * back.
     */
    public void sendTo(IMessage message, EntityPlayerMP player) { this.deliver(message, Side.CLIENT); }

    private void deliver(IMessage message, Side side) {
        IMessageHandler<IMessage, ?> handler = this.handlers.get(message.getClass().getName() + side);
        if (handler == null) throw new IllegalStateException("Unregistered message " + message.getClass());
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        try {
            Constructor<? extends IMessage> c = message.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            IMessage received = c.newInstance();
            received.fromBytes(buf);
            FMLCommonHandler.instance().onSide(side, () -> handler.onMessage(received, new MessageContext(side)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
