// Stand-in for Minecraft 1.12.2: a world of block states, tile entities and entities; a server world mirrors its changes into a linked client world.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final List<Entity> loadedEntityList = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    private final Map<BlockPos, IBlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new HashMap<>();
    private long totalTime;
    private World client;

    public World(boolean isRemote) { this.field_72995_K = isRemote; }

    public void linkClient(World client) { this.client = client; }

    @Override public IBlockState func_180495_p(BlockPos pos) { return this.states.getOrDefault(pos, Blocks.field_150350_a.func_176223_P()); }
    @Override public TileEntity func_175625_s(BlockPos pos) { return this.tiles.get(pos); }
    public long func_82737_E() { return this.totalTime; }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return this.func_180501_a(pos, state, 3); }
    public boolean func_175698_g(BlockPos pos) { return this.func_175656_a(pos, Blocks.field_150350_a.func_176223_P()); }

    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        IBlockState old = this.func_180495_p(pos);
        if (old == state) return false;
        if (state.func_177230_c() == Blocks.field_150350_a) this.states.remove(pos);
        else this.states.put(pos, state);
        if (old.func_177230_c() != state.func_177230_c()) {
            if (!this.field_72995_K) old.func_177230_c().func_180663_b(this, pos, old);
            TileEntity te = this.tiles.remove(pos);
            if (te != null) te.func_145843_s();
            if (state.func_177230_c() instanceof ITileEntityProvider && this.func_180495_p(pos) == state) {
                te = ((ITileEntityProvider) state.func_177230_c()).func_149915_a(this, 0);
                if (te != null) {
                    te.func_145834_a(this);
                    te.func_174878_a(pos);
                    this.tiles.put(pos, te);
                    te.onLoad();
                }
            }
        }
        // Flag 2 alone is acted on here, while Minecraft's flag 1 would also notify neighbouring
        // blocks.
        if ((flags & 2) != 0) this.func_184138_a(pos, old, state, flags);
        return true;
    }

    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        IBlockState state = this.func_180495_p(pos);
        if (state.func_177230_c() == Blocks.field_150350_a) return false;
        if (dropBlock) state.func_177230_c().dropBlockAsItem(this, pos, state, 0);
        return this.func_175698_g(pos);
    }

    // Sends the block and its tile entity's update packet to the linked client world.
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        if (this.client == null) return;
        FMLCommonHandler.instance().onSide(Side.CLIENT, () -> {
            IBlockState now = this.func_180495_p(pos);
            if (this.client.func_180495_p(pos) != now) this.client.func_180501_a(pos, now, 0);
            TileEntity te = this.func_175625_s(pos), remote = this.client.func_175625_s(pos);
            SPacketUpdateTileEntity packet = te == null || remote == null ? null : te.func_189518_D_();
            if (packet != null) remote.onDataPacket(null, packet);
            return null;
        });
    }

    /**
     * Empty, so no sound reaches anyone, while Minecraft sends it to nearby players.
     */
    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {}

    public void tick() {
        this.totalTime++;
        if (this.client != null) this.client.totalTime = this.totalTime;
        // Only the END phase is posted, while Forge posts a START phase before the world tick as
        // well.
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(this.field_72995_K ? Side.CLIENT : Side.SERVER, TickEvent.Phase.END, this));
    }

    /**
     * Always adds the entity and returns true, while Forge posts EntityJoinWorldEvent and may
     * refuse it.
     */
    public boolean spawnEntity(Entity entity) {
        entity.field_70170_p = this;
        this.loadedEntityList.add(entity);
        if (entity instanceof EntityPlayer) this.field_73010_i.add((EntityPlayer) entity);
        return true;
    }

    /**
     * Spectators are included here, while Minecraft leaves them out.
     */
    public <T extends Entity> List<T> getEntitiesWithinAABB(Class<T> type, AxisAlignedBB box) {
        List<T> out = new ArrayList<>();
        for (Entity e : this.loadedEntityList) {
            if (type.isInstance(e) && e.getEntityBoundingBox().func_72326_a(box)) out.add(type.cast(e));
        }
        return out;
    }
}
