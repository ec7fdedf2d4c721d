package garlebex.tile;

import appeng.api.config.Actionable;
import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.util.AEPartLocation;
import appeng.helpers.SpecializedPatternHelper;
import appeng.items.misc.ItemSpecializedPattern;
import appeng.me.GridAccessException;
import appeng.tile.crafting.AbstractMEPatternCrafter;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.crafting.InfusionRecipe;

import garlebex.api.storage.IAEEssentiaStack;
import garlebex.api.storage.IEssentiaStorageChannel;
import garlebex.block.BlockMultiblockProxy;
import garlebex.client.EssencePullFX;
import garlebex.client.RunicMatrixHitbox;
import garlebex.init.ThEItems;
import garlebex.integration.thaumcraft.TCCraftingManager;
import garlebex.util.AEUtil;

/**
 * ME Infusion Matrix: a multi-block pattern crafter that pulls the essentia
 * cost of a Thaumcraft {@link InfusionRecipe} from the ME network, then runs
 * a short work phase before finishing the craft.
 */
public class TileMEInfusionMatrix extends AbstractTCPatternCrafter implements IAnimatable, IMultiblockMaster {

    /** Pattern slots. */
    public static final int PATTERN_SLOTS = 18;
    /** Speed-card cap. */
    public static final int MAX_SPEED_CARDS = 1;
    /** Base Vis pulled from the network per pull tick. */
    public static final int BASE_TRANSFER_RATE = 10;
    /** Ticks between network pulls. */
    private static final int PULL_INTERVAL_TICKS = 3;
    /** Work ticks that run after the essentia is paid. */
    private static final int CRAFT_TICKS = 40;

    // --- runtime state (mirrored to client for the progress bar) ---
    /** Driver for {@link #PULL_INTERVAL_TICKS}. Reset to 0 on craft start
     *  so the first pull fires immediately. */
    private int pullCooldown = 0;
    /** Essentia yet to be pulled from the network for the in-flight infusion. */
    private AspectList remainingEssentia = new AspectList();
    /** Total Vis the in-flight infusion requires (set at craft start). */
    private int totalEssentia;
    /** Counts down once essentia is paid. */
    private int craftTicks;

    // --- client render state ---
    private final AnimationFactory animationFactory = new AnimationFactory(this);

    // --- animation phase machine ---
    private static final int PHASE_IDLE = 0;
    private static final int PHASE_START = 1;
    private static final int PHASE_WORK = 2;
    private static final int PHASE_STOP = 3;

    /** Ticks the "working" state is held after the last busy signal. */
    private static final int WORK_GRACE_TICKS = 20;

    /** Current animation phase (0..3). */
    private int animPhase = PHASE_IDLE;

    /** World-time until which the animation counts as working. */
    private long workHoldUntil = Long.MIN_VALUE; // minimum means idle from the first frame

    /** First-frame guard: force an explicit {@code setAnimation} once. */
    private boolean animInitialized = false;

    /** Mirrors {@link #isBusy()} on the client side via the tile stream. */
    private boolean clientWorking = false;

    // --- visual: cyclic source-pylon stream (client-only, not in NBT) ---
    /** Number of pylons the stream cycles through. */
    private static final int PYLON_COUNT = 4;
    /** Pylon index currently streaming toward the centre. -1 = none. */
    private int streamPylon = -1;
    /** RGB tint for the current stream, inherited from the aspect. */
    private int streamColor = 0xFFFFFF;
    /** Round-robin cursor for picking the next source pylon. */
    private int pylonCounter = 0;
    /** Aspect currently burning down; flipped only after this aspect empties. */
    private Aspect streamAspect = null;
    /** World-time of the last stream draw, so it is drawn at most once per tick. */
    private long lastStreamTick = Long.MIN_VALUE;

    // --- multi-block ---
    /**
     * Offsets from the master position for the proxy blocks, computed by
     * {@link #generateProxyOffsets()}.
     */
    public static final BlockPos[] PROXY_OFFSETS = generateProxyOffsets();

    /** Whether this matrix has a formed multi-block structure (master state). */
    private boolean multiblockFormed = false;

    /** Guard against re-entrant disassemble on proxy block destruction. */
    private boolean disassembling = false;

    /** Owner UUID seeded by item placement before the node is ready. */
    private UUID pendingOwner;

    public TileMEInfusionMatrix() {
        super(PATTERN_SLOTS, MAX_SPEED_CARDS);
    }

    /**
     * Resolve the Thaumcraft {@link InfusionRecipe} encoded in an
     * {@link ICraftingPatternDetails}.
     *
     * <p>Primary path: {@link SpecializedPatternHelper#getHint()} is looked
     * up via {@link TCCraftingManager#infusionRecipeById(String)}.
     *
     * <p>Fall-back: the first pattern input is the central item, the rest
     * are the components; these are matched via
     * {@link TCCraftingManager#findInfusionRecipe}.
     */
    @Nullable
    private InfusionRecipe resolveRecipe(ICraftingPatternDetails pattern) {
        if (!(pattern instanceof SpecializedPatternHelper)) return null;
        SpecializedPatternHelper helper = (SpecializedPatternHelper) pattern;
        if (!"thaumcraft".equals(helper.getProviderId())) return null;
        if (!"infusion_matrix".equals(helper.getTargetId())) return null;

        // Fast path: look up by the pattern's hint.
        InfusionRecipe byId = TCCraftingManager.infusionRecipeById(helper.getHint());
        if (byId != null) return byId;

        // Slow path: read central stack + components from pattern inputs.
        IAEItemStack[] inputs = pattern.getInputs();
        if (inputs.length == 0 || inputs[0] == null) return null;
        ItemStack central = inputs[0].createItemStack();
        List<ItemStack> components = new ArrayList<>();
        for (int i = 1; i < inputs.length; i++) {
            if (inputs[i] != null) components.add(inputs[i].createItemStack());
        }
        return TCCraftingManager.findInfusionRecipe(components, central);
    }

    protected boolean isPatternValid(final ICraftingPatternDetails pattern) {
        final InfusionRecipe recipe = resolveRecipe(pattern);
        if (recipe == null) return false;
        return knowsResearch(recipe.getResearch());
    }

    protected List<ItemStack> resolveCraftOutputs(
            final ICraftingPatternDetails pattern,
            final InventoryCrafting ignoredInvCrafting) {
        final InfusionRecipe recipe = resolveRecipe(pattern);
        if (recipe == null) return Collections.emptyList();
        ItemStack out = TCCraftingManager.getInfusionResult(recipe);
        if (out.func_190926_b()) return Collections.emptyList();
        return Collections.singletonList(out.func_77946_l());
    }

    @Override
    public boolean isPatternAccepted(final ItemStack pattern) {
        // Validate that the pattern targets Thaumcraft's infusion matrix.
        return ItemSpecializedPattern.isFor(pattern, "thaumcraft", "infusion_matrix");
    }

    @Override
    protected boolean isValidUpgrade(final ItemStack upgradeCard) {
        return upgradeCard.func_77973_b() == ThEItems.ESSENTIA_SPEED_CARD;
    }

    /** Vis pulled per pull tick, scaling with installed speed cards. */
    private int getTransferRate() {
        return BASE_TRANSFER_RATE + (getUpgradeCount() * BASE_TRANSFER_RATE);
    }

    protected void onCraftStart(final ICraftingPatternDetails pattern) {
        final InfusionRecipe recipe = resolveRecipe(pattern);
        final AspectList aspects = (recipe == null) ? null : recipe.getAspects();
        this.remainingEssentia = (aspects == null) ? new AspectList() : aspects.copy();
        this.totalEssentia = this.remainingEssentia.visSize();
        this.craftTicks = CRAFT_TICKS;
        // Reset both the cooldown and the stream aspect so the first pull
        // fires immediately and the stream picks a fresh aspect.
        this.pullCooldown = 0;
        this.streamAspect = null;
        markForUpdate();
    }

    /**
     * Expand the master's cull box to cover the whole multi-block model.
     */
    @SideOnly(Side.CLIENT)
    public AxisAlignedBB getRenderBoundingBox() {
        final BlockPos p = this.field_174879_c;
        return new AxisAlignedBB(
                p.func_177982_a(-5, 0, -5),
                p.func_177982_a(6, 4, 6)
        );
    }

    /**
     * Map {@link #animPhase} to the active clip. Transitions out of the
     * start and stop clips wait for {@link AnimationState#Stopped}, so these
     * clips are played to the end.
     */
    private <E extends TileEntity & IAnimatable> PlayState animationPredicate(
            final AnimationEvent<E> event) {
        final AnimationController<?> controller = event.getController();
        final long now = field_145850_b != null ? field_145850_b.func_82737_E() : 0L;
        if (this.clientWorking) {
            this.workHoldUntil = now + WORK_GRACE_TICKS;
        }
        final boolean want = now < this.workHoldUntil;

        if (!this.animInitialized) {
            // First-frame snap straight into the matching looping clip.
            this.animPhase = want ? PHASE_WORK : PHASE_IDLE;
            controller.setAnimation(
                    new AnimationBuilder().addAnimation(want ? "work" : "idle", true)
            );
            this.animInitialized = true;
            return PlayState.CONTINUE;
        }

        final boolean done = controller.getAnimationState() == AnimationState.Stopped;
        switch (this.animPhase) {
            case PHASE_IDLE:
                if (want) {
                    this.animPhase = PHASE_START;
                    controller.setAnimation(
                            new AnimationBuilder().addAnimation("start_work", false));
                }
                break;
            case PHASE_START:
                if (done) {
                    if (want) {
                        this.animPhase = PHASE_WORK;
                        controller.setAnimation(
                                new AnimationBuilder().addAnimation("work", true));
                    } else {
                        this.animPhase = PHASE_STOP;
                        controller.setAnimation(
                                new AnimationBuilder().addAnimation("stop_work", false));
                    }
                }
                break;
            case PHASE_WORK:
                if (!want) {
                    this.animPhase = PHASE_STOP;
                    controller.setAnimation(
                            new AnimationBuilder().addAnimation("stop_work", false));
                }
                break;
            case PHASE_STOP:
                if (done) {
                    if (want) {
                        this.animPhase = PHASE_START;
                        controller.setAnimation(
                                new AnimationBuilder().addAnimation("start_work", false));
                    } else {
                        this.animPhase = PHASE_IDLE;
                        controller.setAnimation(
                                new AnimationBuilder().addAnimation("idle", true));
                    }
                }
                break;
        }

        // Aspect-coloured stream while working.
        if (want) this.spawnEssenceStream();
        return PlayState.CONTINUE;
    }

    /**
     * Draw the essence stream from {@link #streamPylon} toward the centre,
     * client-side only and at most once per world tick.
     */
    private void spawnEssenceStream() {
        if (this.field_145850_b == null || !this.field_145850_b.field_72995_K) return;
        if (this.streamPylon < 0) return;
        final long now = this.field_145850_b.func_82737_E();
        if (now == this.lastStreamTick) return; // already drawn this tick
        this.lastStreamTick = now;
        EssencePullFX.draw(
                this.field_145850_b,
                this.field_174879_c,
                this.streamPylon,
                this.streamColor);
    }

    public void registerControllers(final AnimationData data) {
        data.addAnimationController(
                new AnimationController<TileMEInfusionMatrix>(this, "controller",
                        10.0F, this::animationPredicate));
    }

    public AnimationFactory getFactory() {
        return this.animationFactory;
    }

    @Override
    protected void writeToStream(final ByteBuf data) throws IOException {
        super.writeToStream(data);
        data.writeBoolean(this.isBusy());
        data.writeByte(this.streamPylon);
        data.writeInt(this.streamColor);
        // Sync the remaining essentia so the client bar can show it.
        NBTTagCompound rem = new NBTTagCompound();
        this.remainingEssentia.writeToNBT(rem, "rem");
        ByteBufUtils.writeTag(data, rem);
    }

    @Override
    protected boolean readFromStream(final ByteBuf data) throws IOException {
        final boolean changed = super.readFromStream(data);
        final boolean wasWorking = this.clientWorking;
        this.clientWorking = data.readBoolean();
        this.streamPylon   = data.readByte();
        this.streamColor   = data.readInt();
        NBTTagCompound rem = ByteBufUtils.readTag(data);
        this.remainingEssentia = new AspectList();
        if (rem != null) this.remainingEssentia.readFromNBT(rem, "rem");
        return changed || (this.clientWorking != wasWorking);
    }

    /** Aspects still owed, for the shared progress-bar renderer. */
    @Override
    @Nullable
    public AspectList getResourceBarAspects() {
        return (this.remainingEssentia.visSize() > 0) ? this.remainingEssentia : null;
    }

    @Override
    public TickRateModulation tickingRequest(final IGridNode node, final int ticksSinceLastCall) {
        final boolean wasBusy = isBusy();
        final TickRateModulation result = super.tickingRequest(node, ticksSinceLastCall);
        if (isBusy() != wasBusy) markForUpdate(); // drive client animation
        return result;
    }

    /**
     * Generate the proxy offsets relative to the master:
     * <ul>
     *   <li>y=0: the 9×9 base plate around the master (master excluded).</li>
     *   <li>y=1 and y=2 above the master.</li>
     *   <li>Four 3-tall pillars at (±2, ±2), y=1..3.</li>
     *   <li>Eight single pylon blocks at y=1 on the outer ring.</li>
     * </ul>
     *
     * @return array of proxy positions relative to master
     */
    private static BlockPos[] generateProxyOffsets() {
        final int[][] PILLAR_XZ = {{2, 2}, {2, -2}, {-2, 2}, {-2, -2}};
        final int[][] PYLON_XZ = {{4, 2},
                {4, -2},
                {-4, 2},
                {-4, -2},
                {2, 4},
                {-2, 4},
                {2, -4},
                {-2, -4}};
        final List<BlockPos> offsets = new ArrayList<>();

        // y=0: 9×9 base plate, master cell excluded.
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                if (dx == 0 && dz == 0) continue;
                offsets.add(new BlockPos(dx, 0, dz));
            }
        }
        // Centre column above the master.
        offsets.add(new BlockPos(0, 1, 0));
        offsets.add(new BlockPos(0, 2, 0));

        // y=1-3: corner pillars.
        for (final int[] xz : PILLAR_XZ) {
            offsets.add(new BlockPos(xz[0], 1, xz[1]));
            offsets.add(new BlockPos(xz[0], 2, xz[1]));
            offsets.add(new BlockPos(xz[0], 3, xz[1]));
        }

        // y=1: pylons on the outer ring.
        for (final int[] xz : PYLON_XZ) {
            offsets.add(new BlockPos(xz[0], 1, xz[1]));
        }

        return offsets.toArray(new BlockPos[0]);
    }

    /**
     * Get the multi-block proxy block from the block registry. Used by
     * {@link #assembleMultiblock()} to place proxy blocks.
     */
    private static Block proxyBlock() {
        return Block.field_149771_c.func_82594_a(
                new ResourceLocation("garlebex", "multiblock_proxy")
        );
    }

    /**
     * Place all proxy blocks around the master position and point them
     * at this master.
     */
    public void assembleMultiblock() {
        if (this.multiblockFormed || this.field_145850_b == null || this.field_145850_b.field_72995_K) {
            return;
        }
        final Block proxy = proxyBlock();
        if (proxy == null) return;

        for (final BlockPos offset : PROXY_OFFSETS) {
            final BlockPos proxyPos = this.field_174879_c.func_177971_a(offset);
            this.field_145850_b.func_175656_a(proxyPos, proxy.func_176223_P());
            // Set the master position on the newly created proxy TE.
            final TileEntity te = this.field_145850_b.func_175625_s(proxyPos);
            if (te instanceof TileMultiblockProxy) {
                ((TileMultiblockProxy) te).setMasterPos(this.field_174879_c);
            }
        }
        this.multiblockFormed = true;
        this.func_70296_d();
    }

    /**
     * Remove all proxy blocks and reset the multi-block state.
     * {@link #disassembling} guards against re-entry while proxies are removed.
     */
    public void disassembleMultiblock() {
        if (this.disassembling || this.field_145850_b == null || this.field_145850_b.field_72995_K) {
            return;
        }
        this.disassembling = true;
        this.multiblockFormed = false;

        for (final BlockPos offset : PROXY_OFFSETS) {
            final BlockPos proxyPos = this.field_174879_c.func_177971_a(offset);
            if (this.field_145850_b.func_180495_p(proxyPos).func_177230_c() instanceof BlockMultiblockProxy) {
                this.field_145850_b.func_175698_g(proxyPos);
            }
        }
        this.disassembling = false;
    }

    @Override
    public boolean isDisassembling() {
        return this.disassembling;
    }

    @Override
    public List<AxisAlignedBB> getMultiblockBoxes() {
        return Arrays.asList(RunicMatrixHitbox.BOXES);
    }

    /**
     * Set the placing player as owner and remember the UUID; it is applied
     * to the grid node in {@link #onReady()}.
     */
    public void initOwner(final EntityPlayer player) {
        if (player == null) return;
        this.getProxy().setOwner(player);
        this.pendingOwner = player.func_110124_au();
    }

    @Override
    public void onReady() {
        super.onReady();
        // Bind the network owner if a player placed us.
        if (this.pendingOwner != null) {
            final IGridNode node = this.getProxy().getNode();
            if (node != null) node.setPlayerID(this.pendingOwner);
            this.pendingOwner = null;
        }
        reconnectBridgedNeighbors();
    }

    /**
     * Ask every AE2 tile next to the master or a base-plate proxy to update
     * its node state, so it connects through the proxies. Called from
     * {@link #onReady()}.
     */
    private void reconnectBridgedNeighbors() {
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) return;

        final List<BlockPos> bases = new ArrayList<>();
        bases.add(this.field_174879_c);
        for (final BlockPos o : PROXY_OFFSETS) {
            if (o.func_177956_o() == 0) bases.add(this.field_174879_c.func_177971_a(o));
        }
        for (final BlockPos base : bases) {
            for (final EnumFacing facing : EnumFacing.values()) {
                final BlockPos nbr = base.func_177972_a(facing);
                final TileEntity tile = this.field_145850_b.func_175625_s(nbr);
                if (!(tile instanceof IGridHost) || tile == this
                        || tile instanceof TileMultiblockProxy) {
                    continue;
                }
                final IGridHost host = (IGridHost) tile;
                final AEPartLocation loc = AEPartLocation.fromFacing(facing.func_176734_d());
                final IGridNode peerNode = host.getGridNode(loc);
                if (peerNode != null) peerNode.updateState();
            }
        }
    }

    protected AbstractMEPatternCrafter.CraftState advanceCraft() {
        if (this.remainingEssentia.visSize() > 0) {
            if (this.pullCooldown > 0) {
                this.pullCooldown--;
                return AbstractMEPatternCrafter.CraftState.WORKING;
            }
            this.pullCooldown = PULL_INTERVAL_TICKS - 1; // armed for next interval
            try {
                final IMEMonitor<IAEEssentiaStack> inventory = this.getProxy().getStorage()
                        .getInventory(AEUtil.getStorageChannel(IEssentiaStorageChannel.class));
                int budget = getTransferRate();
                boolean pulledAny = false;
                for (final Aspect aspect : this.remainingEssentia.getAspects()) {
                    if (budget <= 0) break;
                    final int needed = this.remainingEssentia.getAmount(aspect);
                    if (needed <= 0) continue;
                    final int attempt = Math.min(needed, budget);
                    final IAEEssentiaStack extracted = AEUtil.inventoryExtract(
                            AEUtil.getAEStackFromAspect(aspect, attempt), inventory,
                            this.getActionSource(), Actionable.MODULATE);
                    if (extracted != null && extracted.getStackSize() > 0) {
                        final int got = (int) extracted.getStackSize();
                        this.remainingEssentia.remove(aspect, got);
                        budget -= got;
                        pulledAny = true;
                    }
                }
                this.func_70296_d();
                updateStream(pulledAny);
                if (pulledAny) markForUpdate();
                if (this.remainingEssentia.visSize() > 0) {
                    // Nothing pulled this interval: report BLOCKED and wait.
                    return pulledAny ? AbstractMEPatternCrafter.CraftState.WORKING
                            : AbstractMEPatternCrafter.CraftState.BLOCKED;
                }
            } catch (final GridAccessException e) {
                return AbstractMEPatternCrafter.CraftState.BLOCKED; // grid unavailable; retry later
            }
        }
        if (this.craftTicks > 0) {
            this.craftTicks--;
            this.func_70296_d();
            return AbstractMEPatternCrafter.CraftState.WORKING;
        }
        return AbstractMEPatternCrafter.CraftState.DONE;
    }

    /** Percent complete based on essentia drawn from the network. */
    @Override
    public int getCostProgress() {
        if (!this.isBusy()) return 0;
        return percent(this.totalEssentia - this.remainingEssentia.visSize(), this.totalEssentia);
    }

    /** Percent complete of the work phase after the essentia is paid. */
    @Override
    public int getCraftProgress() {
        if (!this.isBusy() || this.remainingEssentia.visSize() > 0) return 0;
        return percent(CRAFT_TICKS - this.craftTicks, CRAFT_TICKS);
    }

    @Override
    public String getResourceBarLabelKey() {
        return "gui.garlebex.bar.essentia";
    }

    /**
     * Update the source-pylon stream state after a network pull. Stays on
     * {@link #streamAspect} while it is still owed; otherwise switches to
     * the first remaining aspect and the next pylon via {@link #pylonCounter}.
     */
    private void updateStream(final boolean pulledAny) {
        if (!pulledAny) return; // nothing changed, keep the current stream
        // Stay on the current aspect while it still has anything to draw.
        if (this.streamAspect != null
                && this.remainingEssentia.getAmount(this.streamAspect) > 0) return;
        // Current aspect just emptied — move to the next non-empty one.
        final Aspect[] aspectList = this.remainingEssentia.getAspects();
        if (aspectList.length == 0) return;
        this.streamAspect = aspectList[0];
        this.streamColor  = aspectList[0].getColor();
        this.streamPylon  = (this.pylonCounter % PYLON_COUNT);
        this.pylonCounter++;
        markForUpdate();
    }

    // --- persistence ---

    @Override
    public void func_145839_a(final NBTTagCompound tag) {
        super.func_145839_a(tag);
        this.remainingEssentia = new AspectList();
        this.remainingEssentia.readFromNBT(tag, "remainingEssentia");
        this.totalEssentia = tag.func_74762_e("totalEssentia");
        this.craftTicks = tag.func_74762_e("craftTicks");
        this.multiblockFormed = tag.func_74767_n("multiblockFormed");
    }

    @Override
    public NBTTagCompound func_189515_b(final NBTTagCompound tag) {
        super.func_189515_b(tag);
        this.remainingEssentia.writeToNBT(tag, "remainingEssentia");
        tag.func_74768_a("totalEssentia", this.totalEssentia);
        tag.func_74768_a("craftTicks", this.craftTicks);
        tag.func_74757_a("multiblockFormed", this.multiblockFormed);
        return tag;
    }
}
