package garlebex.tile;

import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.util.AEPartLocation;
import appeng.helpers.SpecializedPatternHelper;
import appeng.items.misc.ItemSpecializedPattern;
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
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

import thaumcraft.api.crafting.IArcaneRecipe;

import garlebex.block.BlockMultiblockProxy;
import garlebex.init.ThEItems;
import garlebex.integration.thaumcraft.TCCraftingManager;
import garlebex.item.ItemVisCard;

/**
 * ME pattern crafter for Thaumcraft arcane workbench recipes. Crafts are paid with vis from a
 * buffer that refills over time, and the block forms a multiblock ({@link IMultiblockMaster}) with an
 * idle/work animation.
 */
public class TileMEArcaneWorkbench extends AbstractTCPatternCrafter implements IAnimatable, IMultiblockMaster
{

	public static final int PATTERN_SLOTS = 18;

	public static final int MAX_VIS_CARDS = 1;

	// Defaults used when no vis card is installed.
	private static final int BASE_VIS_PER_SECOND = 5;

	private static final float BASE_VIS_BUFFER = 1000F;

	private static final int BASE_CRAFT_TICKS = 200;

	/** VisCard rate sentinel: the buffer is always kept full. */
	protected static final int VIS_RATE_INFINITE = -1;

	/** Buffered vis; drained per work tick rather than in a lump at craft start. */
	private float visBuffer;

	/** World time of the last vis-buffer fill, to derive elapsed time. */
	private long lastVisTick;

	/** Vis still to be consumed for the current craft. */
	private int remainingVis;

	/** Total vis for the current craft (for progress). */
	private int totalVis;

	/** Remaining recipe work ticks for the current craft (after its vis is paid). */
	private int craftTicks;

	/** Total recipe work ticks for the current craft (for progress). */
	private int totalCraftTicks;

	/** Multiblock geometry in this block's local frame (core at origin). */
	public static final List<AxisAlignedBB> BOXES = Arrays.asList(
			new AxisAlignedBB(-0.8125, 0.0, -0.8125, 1.8125, 1.0, 1.8125),
			new AxisAlignedBB(-0.33125, 1.0, -0.33125, 1.34375, 1.875, 1.34375),
			new AxisAlignedBB(0.25, 1.875, 0.25, 0.75, 2.9375, 0.75));

	/** Proxy offsets relative to the core for assembly/disassembly (every cell of the 3x3x3 except the core). */
	public static final BlockPos[] PROXY_OFFSETS = generateProxyOffsets();

	private boolean multiblockFormed = false;

	private boolean disassembling = false;

	private final AnimationFactory animationFactory = new AnimationFactory(this);

	/** Ticks the activity must be clear before switching back to idle, so the short queue-advance gap between sequential crafts does not flicker the work animation. */
	private static final int WORK_GRACE_TICKS = 20;

	/** World time until which the work animation stays active (refreshed while busy). */
	private long workHoldUntil = Long.MIN_VALUE;

	private boolean animInitialized = false;

	private boolean working = false;

	/** Busy flag received from the server via readFromStream. */
	private boolean clientWorking = false;

	/** Owner to bind to the grid node once it is ready. */
	private UUID pendingOwner;

	public TileMEArcaneWorkbench()
	{
		super( PATTERN_SLOTS, MAX_VIS_CARDS );
	}

	private static ItemStack[] toGrid( final IAEItemStack[] inputs )
	{

		final ItemStack[] grid = new ItemStack[ inputs.length ];
		for( int i = 0; i < inputs.length; i++ )
		{
			grid[ i ] = inputs[ i ] == null ? ItemStack.field_190927_a : inputs[ i ].createItemStack();
		}
		return grid;
	}

	@Nullable
	private IArcaneRecipe resolveRecipe( final ICraftingPatternDetails ipd )
	{

		if( !( ipd instanceof SpecializedPatternHelper ) )
		{
			return null;
		}

		final SpecializedPatternHelper spec = (SpecializedPatternHelper)ipd;
		if( !"thaumcraft".equals( spec.getProviderId() ) || !"arcane_workbench".equals( spec.getTargetId() ) )
		{
			return null;
		}

		// Fast path: direct lookup by the pattern's stored recipe identifier.
		final IArcaneRecipe byId = TCCraftingManager.arcaneRecipeById( spec.getHint() );
		if( byId != null )
		{
			return byId;
		}

		// Otherwise match a recipe against the pattern's input grid.
		return TCCraftingManager.findArcaneRecipe( toGrid( ipd.getInputs() ), this.func_145831_w() );
	}

	protected boolean isPatternValid( final ICraftingPatternDetails ipd )
	{

		final IArcaneRecipe recipe = this.resolveRecipe( ipd );
		return recipe != null && knowsResearch( recipe.getResearch() ) && TCCraftingManager.hasRequiredCrystals( recipe, toGrid( ipd.getInputs() ) );
	}

	protected List<ItemStack> resolveCraftOutputs( final ICraftingPatternDetails details, final InventoryCrafting table )
	{

		// Output of the resolved recipe for the pattern's inputs.
		final IArcaneRecipe recipe = this.resolveRecipe( details );
		if( recipe == null )
		{
			return Collections.emptyList();
		}
		final ItemStack out = TCCraftingManager.getArcaneResult( recipe, toGrid( details.getInputs() ) );
		return out.func_190926_b() ? Collections.emptyList() : Collections.singletonList( out.func_77946_l() );
	}

	@Override
	public boolean isPatternAccepted( final ItemStack is )
	{

		return ItemSpecializedPattern.isFor( is, "thaumcraft", "arcane_workbench" );
	}

	@Override
	protected boolean isValidUpgrade( final ItemStack is )
	{

		final Item item = is.func_77973_b();
		return item == ThEItems.VIS_CARD_T1 || item == ThEItems.VIS_CARD_T2 || item == ThEItems.VIS_CARD_T3 || item == ThEItems.VIS_CARD_T4;
	}

	// ------------------------------------------------------------------
	// Upgrades
	// ------------------------------------------------------------------

	private int getVisPerSecond()
	{

		final Item item = this.getUpgradeCard().func_77973_b();
		return item instanceof ItemVisCard ? ( (ItemVisCard)item ).getVisPerSecond() : BASE_VIS_PER_SECOND;
	}

	private float getVisBufferMax()
	{

		final Item item = this.getUpgradeCard().func_77973_b();
		if( item instanceof ItemVisCard )
		{
			final int limit = ( (ItemVisCard)item ).getBufferLimit();
			return limit < 0 ? Float.MAX_VALUE : limit;
		}
		return BASE_VIS_BUFFER;
	}

	private int getCraftTicks()
	{

		final Item item = this.getUpgradeCard().func_77973_b();
		return item instanceof ItemVisCard ? ( (ItemVisCard)item ).getCraftTicks() : BASE_CRAFT_TICKS;
	}

	// ------------------------------------------------------------------
	// Vis-per-second buffer
	// ------------------------------------------------------------------

	/** Accrues vis at {@link #getVisPerSecond} since the last fill, capped at the buffer. */
	private void fillVis()
	{

		final long now = this.func_145831_w().func_82737_E();
		if( this.lastVisTick == 0 )
		{
			this.lastVisTick = now;
		}
		final long elapsed = Math.max( 0, now - this.lastVisTick );
		this.lastVisTick = now;

		final float max = this.getVisBufferMax();
		final int rate = this.getVisPerSecond();
		if( rate == VIS_RATE_INFINITE )
		{
			this.visBuffer = max;
			return;
		}
		final float perTick = rate / 20.0F;
		this.visBuffer = Math.min( max, this.visBuffer + elapsed * perTick );
	}

	protected boolean canAcceptCraft( final ICraftingPatternDetails ipd )
	{

		final IArcaneRecipe recipe = this.resolveRecipe( ipd );
		if( recipe == null )
		{
			return false;
		}
		this.fillVis();
		return this.visBuffer >= Math.min( recipe.getVis(), this.getVisBufferMax() );
	}

	protected void onCraftStart( final ICraftingPatternDetails ipd )
	{

		final IArcaneRecipe recipe = this.resolveRecipe( ipd );
		this.remainingVis = recipe == null ? 0 : recipe.getVis();
		this.totalVis = this.remainingVis;
		this.totalCraftTicks = this.getCraftTicks();
		this.craftTicks = this.totalCraftTicks;
		this.fillVis();
		this.markForUpdate();
	}

	protected AbstractMEPatternCrafter.CraftState advanceCraft()
	{

		this.fillVis();

		if( this.remainingVis > 0 )
		{
			final int drain = (int)Math.min( this.visBuffer, this.remainingVis );
			final boolean serving = drain > 0;
			if( serving )
			{
				this.visBuffer -= drain;
				this.remainingVis -= drain;
			}
			this.func_70296_d();
			if( this.remainingVis > 0 )
			{
				return serving ? AbstractMEPatternCrafter.CraftState.WORKING : AbstractMEPatternCrafter.CraftState.BLOCKED;
			}
			// All vis paid -> continue with the recipe work ticks in the same call.
		}

		if( this.craftTicks > 0 )
		{
			this.craftTicks--;
			this.func_70296_d();
			return AbstractMEPatternCrafter.CraftState.WORKING;
		}

		return AbstractMEPatternCrafter.CraftState.DONE;
	}

	// ------------------------------------------------------------------
	// Progress/resource bars
	// ------------------------------------------------------------------

	@Override
	public int getCostProgress()
	{

		this.fillVis();
		// An infinite vis rate always shows a full bar.
		if( this.getVisPerSecond() == VIS_RATE_INFINITE )
		{
			return 100;
		}
		return this.percent( Math.round( this.visBuffer ), Math.round( this.getVisBufferMax() ) );
	}

	@Override
	public int getResourceBarCurrent()
	{

		this.fillVis();
		return Math.round( this.visBuffer );
	}

	@Override
	public int getResourceBarTotal()
	{

		final float max = this.getVisBufferMax();
		return max >= Float.MAX_VALUE ? Integer.MAX_VALUE : Math.round( max );
	}

	@Override
	public int getCraftProgress()
	{

		if( !this.isBusy() || this.remainingVis > 0 || this.totalCraftTicks <= 0 )
		{
			return 0;
		}
		return this.percent( this.totalCraftTicks - this.craftTicks, this.totalCraftTicks );
	}

	@Override
	public String getResourceBarLabelKey()
	{

		return "gui.garlebex.bar.vis";
	}

	@SideOnly( Side.CLIENT )
	public AxisAlignedBB getRenderBoundingBox()
	{

		return new AxisAlignedBB( this.field_174879_c.func_177982_a( -1, 0, -1 ), this.field_174879_c.func_177982_a( 2, 4, 2 ) );
	}

	// ------------------------------------------------------------------
	// Animation (idle unless crafting; work-state auto-resets to idle)
	// ------------------------------------------------------------------

	private <E extends TileEntity & IAnimatable> PlayState animationPredicate( final AnimationEvent<E> event )
	{

		final AnimationController<?> controller = event.getController();
		final long now = this.field_145850_b != null ? this.field_145850_b.func_82737_E() : 0L;
		if( this.clientWorking )
		{
			this.workHoldUntil = now + WORK_GRACE_TICKS;
		}
		final boolean want = now < this.workHoldUntil;
		if( !this.animInitialized || want != this.working )
		{
			controller.setAnimation( new AnimationBuilder().addAnimation( want ? "work" : "idle", true ) );
			this.working = want;
			this.animInitialized = true;
		}
		return PlayState.CONTINUE;
	}

	public void registerControllers( final AnimationData data )
	{

		data.addAnimationController( new AnimationController<>( this, "controller", 10, this::animationPredicate ) );
	}

	public AnimationFactory getFactory()
	{

		return this.animationFactory;
	}

	// ------------------------------------------------------------------
	// Client sync of the busy flag (drives the work animation)
	// ------------------------------------------------------------------

	@Override
	protected void writeToStream( final ByteBuf data ) throws IOException
	{

		super.writeToStream( data );
		data.writeBoolean( this.isBusy() );
	}

	@Override
	protected boolean readFromStream( final ByteBuf data ) throws IOException
	{

		final boolean changed = super.readFromStream( data );
		final boolean was = this.clientWorking;
		this.clientWorking = data.readBoolean();
		return changed || this.clientWorking != was;
	}

	@Override
	public TickRateModulation tickingRequest( final IGridNode node, final int ticksSinceLastCall )
	{

		final boolean wasBusy = this.isBusy();
		final TickRateModulation result = super.tickingRequest( node, ticksSinceLastCall );
		if( this.isBusy() != wasBusy )
		{
			this.markForUpdate();
		}
		return result;
	}

	// ------------------------------------------------------------------
	// Remote multiblock
	// ------------------------------------------------------------------

	@Override
	public List<AxisAlignedBB> getMultiblockBoxes()
	{

		return BOXES;
	}

	private static BlockPos[] generateProxyOffsets()
	{

		final List<BlockPos> offsets = new ArrayList<>();
		for( int x = -1; x <= 1; x++ )
		{
			for( int y = 0; y <= 2; y++ )
			{
				for( int z = -1; z <= 1; z++ )
				{
					if( x != 0 || y != 0 || z != 0 )
					{
						offsets.add( new BlockPos( x, y, z ) );
					}
				}
			}
		}
		return offsets.toArray( new BlockPos[0] );
	}

	private static Block proxyBlock()
	{

		return Block.field_149771_c.func_82594_a( new ResourceLocation( "garlebex", "multiblock_proxy" ) );
	}

	public void assembleMultiblock()
	{

		if( this.multiblockFormed || this.field_145850_b == null || this.field_145850_b.field_72995_K )
		{
			return;
		}

		final Block proxy = proxyBlock();
		if( proxy == null )
		{
			return;
		}

		for( final BlockPos off : PROXY_OFFSETS )
		{
			final BlockPos p = this.field_174879_c.func_177971_a( off );
			this.field_145850_b.func_175656_a( p, proxy.func_176223_P() );
			final TileEntity te = this.field_145850_b.func_175625_s( p );
			if( te instanceof TileMultiblockProxy )
			{
				( (TileMultiblockProxy)te ).setMasterPos( this.field_174879_c );
			}
		}
		this.multiblockFormed = true;
		this.func_70296_d();
	}

	public void disassembleMultiblock()
	{

		if( this.disassembling || this.field_145850_b == null || this.field_145850_b.field_72995_K )
		{
			return;
		}

		this.disassembling = true;
		this.multiblockFormed = false;
		for( final BlockPos off : PROXY_OFFSETS )
		{
			final BlockPos p = this.field_174879_c.func_177971_a( off );
			if( this.field_145850_b.func_180495_p( p ).func_177230_c() instanceof BlockMultiblockProxy )
			{
				this.field_145850_b.func_175698_g( p );
			}
		}
		this.disassembling = false;
	}

	@Override
	public boolean isDisassembling()
	{

		return this.disassembling;
	}

	// ------------------------------------------------------------------
	// Placement owner bind
	// ------------------------------------------------------------------

	/**
	 * Binds {@code player} as the machine owner. The grid node's player id is applied in
	 * {@link #onReady()}, once the node exists.
	 */
	public void initOwner( final EntityPlayer player )
	{

		if( player == null )
		{
			return;
		}
		this.getProxy().setOwner( player );
		this.pendingOwner = player.func_110124_au();
	}

	@Override
	public void onReady()
	{

		super.onReady();
		if( this.pendingOwner != null )
		{
			final IGridNode node = this.getProxy().getNode();
			if( node != null )
			{
				node.setPlayerID( this.pendingOwner );
			}
			this.pendingOwner = null;
		}
		this.reconnectBridgedNeighbors();
	}

	/**
	 * Makes adjacent non-proxy AE2 machines next to the multiblock's ground layer re-evaluate their
	 * grid nodes so they connect to this multiblock. Server-side only.
	 */
	private void reconnectBridgedNeighbors()
	{

		if( this.field_145850_b == null || this.field_145850_b.field_72995_K )
		{
			return;
		}
		// Ground-level cells of the multiblock (core + the y=0 proxies).
		final List<BlockPos> bases = new ArrayList<>();
		bases.add( this.field_174879_c );
		for( final BlockPos off : PROXY_OFFSETS )
		{
			if( off.func_177956_o() == 0 )
			{
				bases.add( this.field_174879_c.func_177971_a( off ) );
			}
		}
		for( final BlockPos base : bases )
		{
			for( final EnumFacing f : EnumFacing.values() )
			{
				final BlockPos n = base.func_177972_a( f );
				final TileEntity te = this.field_145850_b.func_175625_s( n );
				if( te instanceof IGridHost && te != this && !( te instanceof TileMultiblockProxy ) )
				{
					final IGridNode node = ( (IGridHost)te ).getGridNode( AEPartLocation.fromFacing( f.func_176734_d() ) );
					if( node != null )
					{
						node.updateState();
					}
				}
			}
		}
	}

	// ------------------------------------------------------------------
	// NBT
	// ------------------------------------------------------------------

	@Override
	public void func_145839_a( final NBTTagCompound nbt )
	{

		super.func_145839_a( nbt );
		this.visBuffer = nbt.func_74760_g( "visBuffer" );
		this.lastVisTick = nbt.func_74763_f( "lastVisTick" );
		this.remainingVis = nbt.func_74762_e( "remainingVis" );
		this.totalVis = nbt.func_74762_e( "totalVis" );
		this.craftTicks = nbt.func_74762_e( "craftTicks" );
		this.totalCraftTicks = nbt.func_74762_e( "totalCraftTicks" );
		this.multiblockFormed = nbt.func_74767_n( "multiblockFormed" );
	}

	@Override
	public NBTTagCompound func_189515_b( final NBTTagCompound nbt )
	{

		super.func_189515_b( nbt );
		nbt.func_74776_a( "visBuffer", this.visBuffer );
		nbt.func_74772_a( "lastVisTick", this.lastVisTick );
		nbt.func_74768_a( "remainingVis", this.remainingVis );
		nbt.func_74768_a( "totalVis", this.totalVis );
		nbt.func_74768_a( "craftTicks", this.craftTicks );
		nbt.func_74768_a( "totalCraftTicks", this.totalCraftTicks );
		nbt.func_74757_a( "multiblockFormed", this.multiblockFormed );
		return nbt;
	}
}
