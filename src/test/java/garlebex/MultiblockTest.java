/*
 * Tests how the arcane workbench and the infusion matrix form as multiblocks: using the item
 * places a master tile and proxies at fixed offsets, or fails and keeps the item when any cell is
 * occupied. Further tests cover proxies passing activation, pick block and hitboxes to the master,
 * breaking the whole structure from any part, grid links through the proxies' faces, and NBT round
 * trips. Each test has its own TestGame. The helper use prepares the ground and yaw and uses a
 * fresh stack, and the assert helpers check the master position and every offset in a given array.
 */
package garlebex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import appeng.api.networking.IGridNode;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.util.AEPartLocation;
import appeng.items.misc.ItemSpecializedPattern;
import appeng.me.helpers.IGridProxyable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

import org.junit.Test;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

import garlebex.container.ContainerTCPatternCrafter;
import garlebex.init.ThEItems;
import garlebex.tile.AbstractTCPatternCrafter;
import garlebex.tile.TileMEArcaneWorkbench;
import garlebex.tile.TileMEInfusionMatrix;
import garlebex.tile.TileMultiblockProxy;

public class MultiblockTest
{
	/**
	 * Registry ids of the two multiblock items and blocks.
	 */
	private static final String WB = "garlebex:me_arcane_workbench", MX = "garlebex:me_infusion_matrix";

	private final TestGame game = new TestGame();

	@Test
	public void workbenchPlacedOnFreeGroundFormsItsProxiesAndOwner()
	{
		// Using the item on the block below puts the workbench master at m.
		final BlockPos m = new BlockPos( 10, 64, 10 );
		assertEquals( EnumActionResult.SUCCESS, this.use( WB, m.func_177982_a( 0, -1, 0 ), 0F ) );
		// 26 offsets are a 3 by 3 by 3 volume minus the master's own cell, matching the outline
		// checked later, which spans three blocks on each axis.
		assertEquals( 26, TileMEArcaneWorkbench.PROXY_OFFSETS.length );
		this.assertFormed( m, TileMEArcaneWorkbench.PROXY_OFFSETS );
		this.game.tick( 1 );
		// The owner of the grid node is set only after a tick, to the player who placed it.
		assertEquals( this.game.player.func_110124_au(), this.node( m ).getPlayerID() );
	}

	@Test
	public void workbenchIsRefusedWhereABlockOrAnEntityIsInItsVolume()
	{
		// cell lies inside the workbench volume, one block along x and z and two blocks up from
		// the master.
		final BlockPos m = new BlockPos( 10, 64, 10 ), cell = m.func_177982_a( 1, 2, 1 );
		this.game.server.func_175656_a( cell, Blocks.STONE.func_176223_P() );
		this.assertRefused( WB, m.func_177982_a( 0, -1, 0 ), 0F, m );
		this.game.server.func_175698_g( cell );
		// After the block is cleared, an item entity in the same cell is still enough to refuse
		// placement.
		this.game.server.spawnEntity( new EntityItem( this.game.server, cell.func_177958_n() + .5, cell.func_177956_o(), cell.func_177952_p() + .5, new ItemStack( Blocks.STONE ) ) );
		this.assertRefused( WB, m.func_177982_a( 0, -1, 0 ), 0F, m );
	}

	@Test
	public void matrixItemPutsItsMasterInFrontOfThePlayerPerYawOctant()
	{
		final BlockPos a = new BlockPos( 40, 64, 40 ), b = new BlockPos( 80, 64, 80 );
		// At yaw 0 the player faces positive z, so the matrix master ends up four blocks ahead, at
		// a + (0, 0, 4).
		assertEquals( EnumActionResult.SUCCESS, this.use( MX, a.func_177982_a( 0, -1, 0 ), 0F ) );
		// Outside creative mode, the placing use consumes the single held item.
		assertTrue( this.held().func_190926_b() );
		this.assertFormed( a.func_177982_a( 0, 0, 4 ), TileMEInfusionMatrix.PROXY_OFFSETS );
		// In creative mode the stack is kept, as the count of 1 below checks.
		this.game.player.field_71075_bZ.field_75098_d = true;
		// Yaw -135 lies in the octant between positive x and negative z, so the master is offset
		// four blocks along both: b + (4, 0, -4).
		assertEquals( EnumActionResult.SUCCESS, this.use( MX, b.func_177982_a( 0, -1, 0 ), -135F ) );
		assertEquals( 1, this.held().func_190916_E() );
		this.assertFormed( b.func_177982_a( 4, 0, -4 ), TileMEInfusionMatrix.PROXY_OFFSETS );
		this.game.tick( 1 );
		assertEquals( this.game.player.func_110124_au(), this.node( a.func_177982_a( 0, 0, 4 ) ).getPlayerID() );
		assertEquals( this.game.player.func_110124_au(), this.node( b.func_177982_a( 4, 0, -4 ) ).getPlayerID() );
	}

	@Test
	public void matrixIsRefusedWhenACellIsBlocked()
	{
		// At yaw 90 the player faces negative x, so the master would sit at a + (-4, 0, 0).
		final BlockPos a = new BlockPos( 40, 64, 40 ), centre = a.func_177982_a( -4, 0, 0 );
		// A single stone three up and two out diagonally from that centre is enough to refuse the
		// whole matrix.
		this.game.server.func_175656_a( centre.func_177982_a( 2, 3, -2 ), Blocks.STONE.func_176223_P() );
		this.assertRefused( MX, a.func_177982_a( 0, -1, 0 ), 90F, centre );
	}

	@Test
	public void proxyForwardsActivationPickAndHitboxesToTheMaster()
	{
		// p is the proxy just east of the master, and top is a corner proxy on the upper layer.
		final BlockPos m = new BlockPos( 10, 64, 10 ), p = m.func_177982_a( 1, 0, 0 ), top = m.func_177982_a( 1, 2, 1 );
		this.use( WB, m.func_177982_a( 0, -1, 0 ), 0F );
		final IBlockState state = this.game.server.func_180495_p( p );
		final Block proxy = state.func_177230_c();
		// Activating a proxy opens the master's crafter container for the player.
		assertTrue( proxy.func_180639_a( this.game.server, p, state, this.game.player, EnumHand.MAIN_HAND, EnumFacing.UP, .5F, .5F, .5F ) );
		assertTrue( this.game.player.field_71070_bA instanceof ContainerTCPatternCrafter );
		assertSame( TestGame.item( WB ), proxy.getPickBlock( state, null, this.game.server, p, this.game.player ).func_77973_b() );

		final List<AxisAlignedBB> boxes = new ArrayList<>();
		// The proxy reports the master's first box moved to the master's position, not a box of
		// its own.
		proxy.func_185477_a( state, this.game.server, p, new AxisAlignedBB( p ), boxes, null, false );
		assertEquals( 1, boxes.size() );
		assertBox( TileMEArcaneWorkbench.BOXES.get( 0 ).offset( m ), boxes.get( 0 ) );
		// A line along x at this height and depth comes in from the east and meets the box at
		// 11.8125, which is 11 + 13/16, the box's east edge inside the proxy's block.
		final RayTraceResult hit = proxy.func_180636_a( state, this.game.server, p, new Vec3d( 15, 64.5, 10.5 ), new Vec3d( 5, 64.5, 10.5 ) );
		assertEquals( p, hit.func_178782_a() );
		assertEquals( 11.8125, hit.field_72307_f.field_72450_a, 1e-9 );
		// The same kind of line through the upper proxy, at this height and depth, hits nothing.
		assertNull( proxy.func_180636_a( state, this.game.server, top, new Vec3d( 15, 66.5, 11.5 ), new Vec3d( 5, 66.5, 11.5 ) ) );
		// the client copy outlines the whole structure when the player looks elsewhere
		assertBox( new AxisAlignedBB( 9.1875, 64, 9.1875, 11.8125, 66.9375, 11.8125 ), proxy.func_180640_a( state, this.game.client, top ) );
	}

	@Test
	public void breakingAnyPartBreaksTheWholeStructureOnceWithItsDrops()
	{
		final BlockPos m = new BlockPos( 10, 64, 10 );
		this.use( WB, m.func_177982_a( 0, -1, 0 ), 0F );
		final List<Item> filled = this.fill( (AbstractTCPatternCrafter) this.game.server.func_175625_s( m ), ThEItems.VIS_CARD_T1, "arcane_workbench" );
		// Breaking a corner proxy on the top layer, with drops, removes the master and all the
		// proxies.
		this.game.server.func_175655_b( m.func_177982_a( -1, 2, 1 ), true );
		this.assertGone( m, TileMEArcaneWorkbench.PROXY_OFFSETS );
		final List<Item> drops = this.drops();
		// Four drops: the workbench item plus the book, card and pattern that fill put in.
		assertEquals( 4, drops.size() );
		assertTrue( drops.contains( TestGame.item( WB ) ) && drops.containsAll( filled ) );

		// c is where the matrix placed from (40, 63, 40) at yaw 0 puts its master.
		final BlockPos c = new BlockPos( 40, 64, 44 );
		this.use( MX, new BlockPos( 40, 63, 40 ), 0F );
		// Breaking the master likewise removes every proxy.
		this.game.server.func_175655_b( c, true );
		this.assertGone( c, TileMEInfusionMatrix.PROXY_OFFSETS );

		final BlockPos s = new BlockPos( 70, 64, 70 );
		this.use( WB, s.func_177982_a( 0, -1, 0 ), 0F );
		( (TileMultiblockProxy) this.game.server.func_175625_s( s.func_177982_a( 0, 1, 0 ) ) ).securityBreak();
		this.assertGone( s, TileMEArcaneWorkbench.PROXY_OFFSETS );
		// Six drops so far: four from the first workbench, one from the matrix and one from this
		// workbench, whose item is the last listed.
		assertEquals( 6, this.drops().size() );
		assertSame( TestGame.item( WB ), this.drops().get( 5 ) );
	}

	@Test
	public void networkTileNextToABaseProxyJoinsTheMastersGrid()
	{
		final BlockPos c = new BlockPos( 40, 64, 44 );
		this.use( MX, new BlockPos( 40, 63, 40 ), 0F );
		this.game.tick( 1 );
		// The scanner sits just outside the structure, level with its bottom layer; after a tick
		// it shares the master's grid.
		this.scanner( c.func_177982_a( -5, 0, 3 ) );
		this.game.tick( 1 );
		assertSame( this.node( c ).getGrid(), this.node( c.func_177982_a( -5, 0, 3 ) ).getGrid() );
	}

	@Test
	public void bridgingSkipsTopFacesUpperProxiesAndTheMasterFaceAndRetriesOnReady()
	{
		// before is placed while no matrix exists yet, and the other two scanners only after the
		// matrix has formed.
		final BlockPos c = new BlockPos( 40, 64, 44 ), before = c.func_177982_a( 5, 0, 0 ), onTop = c.func_177982_a( 1, 1, -1 ), byPylon = c.func_177982_a( 5, 1, 2 );
		this.scanner( before );
		this.game.tick( 1 );
		this.use( MX, new BlockPos( 40, 63, 40 ), 0F );
		this.scanner( onTop );
		this.scanner( byPylon );
		// Before the tick, the early scanner is still alone on its own grid.
		assertEquals( 1, this.count( before ) );
		this.game.tick( 1 );
		// One tick later it has joined the master's grid, so the link is made after the matrix
		// appears.
		assertSame( this.node( c ).getGrid(), this.node( before ).getGrid() );
		// The other two scanners stay alone with one node each, so their neighbouring faces give
		// no link.
		assertEquals( 1, this.count( onTop ) );
		assertEquals( 1, this.count( byPylon ) );
		final TileMultiblockProxy inner = (TileMultiblockProxy) this.game.server.func_175625_s( c.func_177982_a( 1, 0, 0 ) );
		// inner lies just east of the master; its west face, toward the master, gives no node,
		// while its outer east face gives the master's node.
		assertNull( inner.getGridNode( AEPartLocation.WEST ) );
		assertSame( this.node( c ), inner.getGridNode( AEPartLocation.EAST ) );
	}

	@Test
	public void multiblockTilesKeepTheirStateThroughNbt()
	{
		final BlockPos m = new BlockPos( 10, 64, 10 ), c = new BlockPos( 40, 64, 44 );
		this.use( WB, m.func_177982_a( 0, -1, 0 ), 0F );
		this.use( MX, new BlockPos( 40, 63, 40 ), 0F );
		final TileMEArcaneWorkbench wb = (TileMEArcaneWorkbench) this.game.server.func_175625_s( m );
		final TileMEInfusionMatrix mx = (TileMEInfusionMatrix) this.game.server.func_175625_s( c );
		final List<Item> wbItems = this.fill( wb, ThEItems.VIS_CARD_T1, "arcane_workbench" ), mxItems = this.fill( mx, ThEItems.ESSENTIA_SPEED_CARD, "infusion_matrix" );
		this.game.tick( 1 );
		wb.getResourceBarCurrent();
		this.game.tick( 40 );
		// After forty ticks the workbench reports 20 on its resource bar, a value the copy must
		// keep.
		assertEquals( 20, wb.getResourceBarCurrent() );

		// The tag is taken as if the pattern were mid-craft.
		final NBTTagCompound wbTag = this.inCraft( wb );
		// 5 of 10 craft ticks reads back as 50 percent.
		wbTag.func_74768_a( "craftTicks", 5 );
		wbTag.func_74768_a( "totalCraftTicks", 10 );
		// reread also asserts that the copy writes back exactly the same tag.
		final TileMEArcaneWorkbench wbCopy = this.reread( wbTag, new TileMEArcaneWorkbench() );
		assertTrue( wbTag.func_74767_n( "multiblockFormed" ) );
		assertEquals( 20, wbCopy.getResourceBarCurrent() );
		assertEquals( 50, wbCopy.getCraftProgress() );
		assertEquals( wbItems, this.contents( wbCopy ) );

		final NBTTagCompound mxTag = this.inCraft( mx );
		// 5 fire still owed out of a total of 10 reads back as a cost progress of (10 - 5) / 10 =
		// 50 percent.
		new AspectList().add( Aspect.FIRE, 5 ).writeToNBT( mxTag, "remainingEssentia" );
		mxTag.func_74768_a( "totalEssentia", 10 );
		final TileMEInfusionMatrix mxCopy = this.reread( mxTag, new TileMEInfusionMatrix() );
		assertTrue( mxTag.func_74767_n( "multiblockFormed" ) );
		assertEquals( 5, mxCopy.getResourceBarAspects().getAmount( Aspect.FIRE ) );
		assertEquals( 50, mxCopy.getCostProgress() );
		assertEquals( mxItems, this.contents( mxCopy ) );

		final BlockPos p = m.func_177982_a( 1, 2, -1 );
		final TileEntity proxy = this.game.server.func_175625_s( p );
		// A proxy's master position survives the NBT round trip and is also present on the client
		// copy.
		assertEquals( m, this.reread( proxy.func_189515_b( new NBTTagCompound() ), new TileMultiblockProxy() ).getMasterPos() );
		assertEquals( m, ( (TileMultiblockProxy) this.game.client.func_175625_s( p ) ).getMasterPos() );
	}

	/** The player, looking at yaw, uses a fresh stack of the item on the top of a stone block at ground. */
	private EnumActionResult use( final String item, final BlockPos ground, final float yaw )
	{
		// The stone gives a solid block to click, and the item is used on its top face at the
		// centre (.5, 1, .5).
		this.game.server.func_175656_a( ground, Blocks.STONE.func_176223_P() );
		this.game.player.field_70177_z = yaw;
		this.game.player.func_184611_a( EnumHand.MAIN_HAND, new ItemStack( TestGame.item( item ) ) );
		return TestGame.item( item ).func_180614_a( this.game.player, this.game.server, ground, EnumHand.MAIN_HAND, EnumFacing.UP, .5F, 1F, .5F );
	}

	private ItemStack held()
	{
		return this.game.player.func_184586_b( EnumHand.MAIN_HAND );
	}

	private void assertRefused( final String item, final BlockPos ground, final float yaw, final BlockPos master )
	{
		// A refused use leaves the master cell as air and the stack of one unused.
		assertEquals( EnumActionResult.FAIL, this.use( item, ground, yaw ) );
		assertSame( Blocks.field_150350_a, this.game.server.func_180495_p( master ).func_177230_c() );
		assertEquals( 1, this.held().func_190916_E() );
	}

	private void assertFormed( final BlockPos master, final BlockPos[] offsets )
	{
		assertTrue( this.game.server.func_175625_s( master ) instanceof AbstractTCPatternCrafter );
		for( final BlockPos off : offsets )
		{
			// Each offset, added to the master position, must hold a proxy that points back at the
			// master.
			assertEquals( master, ( (TileMultiblockProxy) this.game.server.func_175625_s( master.func_177971_a( off ) ) ).getMasterPos() );
		}
	}

	private void assertGone( final BlockPos master, final BlockPos[] offsets )
	{
		assertSame( Blocks.field_150350_a, this.game.server.func_180495_p( master ).func_177230_c() );
		for( final BlockPos off : offsets )
		{
			assertSame( Blocks.field_150350_a, this.game.server.func_180495_p( master.func_177971_a( off ) ).func_177230_c() );
		}
	}

	private IGridNode node( final BlockPos pos )
	{
		// Masters and scanners alike expose their grid node through IGridProxyable.
		return ( (IGridProxyable) this.game.server.func_175625_s( pos ) ).getProxy().getNode();
	}

	private void scanner( final BlockPos pos )
	{
		this.game.server.func_175656_a( pos, TestGame.block( "garlebex:aspect_scanner" ).func_176223_P() );
	}

	/** Nodes on the grid of the node at pos. */
	private int count( final BlockPos pos )
	{
		int n = 0;
		// getNodes is only iterated, so the nodes are counted one by one; a count of 1 means the
		// node is alone on its grid.
		for( final IGridNode ignored : this.node( pos ).getGrid().getNodes() )
		{
			n++;
		}
		return n;
	}

	/** Puts a knowledge book, the card and a pattern for the target into the crafter; their items. */
	private List<Item> fill( final AbstractTCPatternCrafter crafter, final Item card, final String target )
	{
		// A knowledge book, the card and a pattern with no inputs or outputs fill slot 0 of the
		// three inventories.
		crafter.getBookInventory().setStackInSlot( 0, new ItemStack( TestGame.item( "thaumcraft:knowledge_book" ) ) );
		crafter.getUpgradeInventory().setStackInSlot( 0, new ItemStack( card ) );
		crafter.getPatternInventory().setStackInSlot( 0, ItemSpecializedPattern.encode( "thaumcraft", target, "x", new IAEItemStack[0], new IAEItemStack[0] ) );
		return this.contents( crafter );
	}

	private List<Item> contents( final AbstractTCPatternCrafter crafter )
	{
		// The order is book, upgrade card, pattern, and the NBT test compares these lists in that
		// order.
		return Arrays.asList( crafter.getBookInventory().getStackInSlot( 0 ).func_77973_b(), crafter.getUpgradeInventory().getStackInSlot( 0 ).func_77973_b(),
				crafter.getPatternInventory().getStackInSlot( 0 ).func_77973_b() );
	}

	/** The crafter's NBT with its pattern as the craft in progress. */
	private NBTTagCompound inCraft( final AbstractTCPatternCrafter crafter )
	{
		final NBTTagCompound tag = crafter.func_189515_b( new NBTTagCompound() );
		// The "craft" entry holds the pattern stack's own NBT.
		tag.func_74782_a( "craft", crafter.getPatternInventory().getStackInSlot( 0 ).func_77955_b( new NBTTagCompound() ) );
		return tag;
	}

	/** Reads tag into a fresh tile of the world; it writes the same tag back. */
	private <T extends TileEntity> T reread( final NBTTagCompound tag, final T copy )
	{
		copy.func_145834_a( this.game.server );
		copy.func_145839_a( tag );
		// The round trip must reproduce the tag exactly, so any key the tile drops or adds fails
		// here.
		assertEquals( tag, copy.func_189515_b( new NBTTagCompound() ) );
		return copy;
	}

	private List<Item> drops()
	{
		final List<Item> out = new ArrayList<>();
		// Collects the item of every item entity, in the order of the loaded entity list.
		for( final Entity e : this.game.server.loadedEntityList )
		{
			if( e instanceof EntityItem )
			{
				out.add( ( (EntityItem) e ).getItem().func_77973_b() );
			}
		}
		return out;
	}

	private static void assertBox( final AxisAlignedBB expected, final AxisAlignedBB actual )
	{
		// The six bounds are compared as min x, y, z and then max x, y, z, within 1e-9.
		assertArrayEquals( new double[] { expected.field_72340_a, expected.field_72338_b, expected.field_72339_c, expected.field_72336_d, expected.field_72337_e, expected.field_72334_f },
				new double[] { actual.field_72340_a, actual.field_72338_b, actual.field_72339_c, actual.field_72336_d, actual.field_72337_e, actual.field_72334_f }, 1e-9 );
	}
}
