/*
 * Client-side tests for the geckolib-animated crafters, the infusion matrix placement preview, and
 * the bound renderers, models and item colours. crafter places a machine with a stone pattern and
 * inputs for two crafts. animate advances the game one tick at a time and draws the client's copy
 * of the tile. It adds each change of animation clip to log as clip@time, and ends records the
 * last busy tick of each craft. The tests can therefore compare log against clip times derived
 * from ends.
 */
package garlebex;

import static garlebex.TestGame.ae;
import static garlebex.TestGame.field;
import static garlebex.TestGame.items;
import static garlebex.TestGame.stone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.data.IAEItemStack;
import appeng.items.misc.ItemSpecializedPattern;
import appeng.tile.crafting.AbstractMEPatternCrafter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.junit.Test;
import org.lwjgl.opengl.GL11;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.model.provider.GeoModelProvider;
import software.bernie.geckolib3.renderers.geo.IGeoRenderer;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.crafting.InfusionRecipe;
import thaumcraft.api.crafting.ShapedArcaneRecipe;

import garlebex.api.storage.IAEEssentiaStack;
import garlebex.api.storage.IEssentiaStorageChannel;
import garlebex.client.render.InfusionMatrixPreviewRenderer;
import garlebex.init.ThEItems;
import garlebex.integration.appeng.AEEssentiaStack;
import garlebex.tile.TileAspectScanner;
import garlebex.tile.TileMEArcaneWorkbench;
import garlebex.tile.TileMEInfusionMatrix;

public class ClientTest
{
	private final TestGame game = new TestGame();

	private final List<String> log = new ArrayList<>();

	/** Ticks since the crafter's first frame; for each craft, the last tick at which it was busy. */
	private int time;

	private final List<Integer> ends = new ArrayList<>();

	/**
	 * The renderer is cast to the raw type, so a tile of any class can be passed without matching
	 * generics.
	 */
	@SuppressWarnings( { "unchecked", "rawtypes" } )
	private static void render( final TileEntity tile )
	{
		( (TileEntitySpecialRenderer) ClientRegistry.RENDERERS.get( tile.getClass() ) ).func_192841_a( tile, 0, 0, 0, 0F, -1, 1F );
	}

	private static AnimationController<?> controller( final TileEntity tile )
	{
		// Animation data is keyed by the hashCode of the tile passed in, so callers pass the
		// client copy they actually drew.
		return ( (IAnimatable) tile ).getFactory().getOrCreateAnimationData( tile.hashCode() ).getAnimationControllers().get( "controller" );
	}

	/** A crafter placed by the player, with a pattern stone:meta -> stone:meta+1 (recipe "garlebex_test:client_meta") and inputs for two. */
	private AbstractMEPatternCrafter crafter( final String block, final BlockPos pos, final BlockPos master, final String target, final int meta ) throws Exception
	{
		final AbstractMEPatternCrafter tile = (AbstractMEPatternCrafter) this.game.place( "garlebex:" + block, pos, master );
		tile.getPatternInventory().setStackInSlot( 0, ItemSpecializedPattern.encode( "thaumcraft", target, "garlebex_test:client_" + meta,
				new IAEItemStack[] { ae( stone( meta ) ) }, new IAEItemStack[] { ae( stone( meta + 1 ) ) } ) );
		// Two stones, so a test can run two crafts from one pattern.
		items( tile ).injectItems( ae( stone( meta ) ).setStackSize( 2 ), Actionable.MODULATE, null );
		assertEquals( "idle", this.show( tile ) );
		return tile;
	}

	/** Draws the client's copy of the tile once; its clip. */
	private String show( final TileEntity tile )
	{
		// Reads the tile at the same position in the client world, so the clip reflects only what
		// was synced to the client.
		final TileEntity shown = this.game.client.func_175625_s( tile.func_174877_v() );
		render( shown );
		return controller( shown ).getCurrentAnimation();
	}

	private void request( final AbstractMEPatternCrafter tile, final int meta ) throws Exception
	{
		assertTrue( tile.getProxy().getCrafting().requestCraft( ae( stone( meta + 1 ) ), tile.getActionSource() ) );
	}

	/** Ticks n times, drawing the client's copy each tick; logs each clip change as "clip@time". */
	private void animate( final AbstractMEPatternCrafter crafter, final int ticks )
	{
		// The starting clip is read without drawing, so the first change is logged relative to the
		// current state.
		String clip = controller( this.game.client.func_175625_s( crafter.func_174877_v() ) ).getCurrentAnimation();
		for( int i = 0; i < ticks; i++ )
		{
			// Busy is sampled before the tick. When it is true before and false after, the craft
			// ended during this tick, so the last busy tick is the previous time. For example, a
			// change at time 100 records 99.
			final boolean busy = crafter.isBusy();
			this.game.tick( 1 );
			this.time++;
			if( busy && !crafter.isBusy() )
			{
				this.ends.add( this.time - 1 );
			}
			final String now = this.show( crafter );
			// Only clip changes are logged, so a clip that runs for many ticks yields one entry.
			if( !now.equals( clip ) )
			{
				this.log.add( now + "@" + this.time );
			}
			clip = now;
		}
	}

	@Test
	public void matrixAnimatesTheSyncedBusyFlagAndDrawsTheStreamWhileWorking() throws Exception
	{
		final AspectList fire = new AspectList().add( Aspect.FIRE, 30 );
		// An infusion recipe turning stone 30 into stone 31 for 30 fire essentia.
		ThaumcraftApi.addInfusionCraftingRecipe( new ResourceLocation( "garlebex_test:client_30" ), new InfusionRecipe( "", stone( 31 ), 0, fire, stone( 30 ) ) );
		// The matrix is placed 4 blocks short of its master along z; the client tile shown is the
		// one at master.
		final BlockPos pos = new BlockPos( 0, 64, 0 ), master = pos.func_177982_a( 0, 0, 4 );
		final AbstractMEPatternCrafter matrix = this.crafter( "me_infusion_matrix", pos, master, "infusion_matrix", 30 );
		final IMEMonitor<IAEEssentiaStack> essentia = matrix.getProxy().getStorage()
				.getInventory( AEApi.instance().storage().getStorageChannel( IEssentiaStorageChannel.class ) );
		// Essentia for only one craft, so the second craft must wait.
		essentia.injectItems( new AEEssentiaStack( Aspect.FIRE, 30 ), Actionable.MODULATE, null );
		final TileEntity shown = this.game.client.func_175625_s( master );
		// Client world time before the first tick; the final stream assertion counts from here.
		final long start = this.game.client.func_82737_E();

		this.request( matrix, 30 );
		this.animate( matrix, 80 );
		// a second craft, which waits for its essentia, asked for while stop_work plays
		this.request( matrix, 30 );
		this.animate( matrix, 70 );
		// While the second craft waits for essentia, the stream was still drawn on the latest
		// client tick.
		assertEquals( this.game.client.func_82737_E(), field( TileMEInfusionMatrix.class, shown, "lastStreamTick" ) );
		essentia.injectItems( new AEEssentiaStack( Aspect.FIRE, 30 ), Actionable.MODULATE, null );
		this.animate( matrix, 110 );
		// the grace is counted from the last frame that saw the busy flag; start_work and stop_work play to their end
		final int stop = this.ends.get( 0 ) + 20, stop2 = this.ends.get( 1 ) + 20;
		// start_work and stop_work last 30 ticks each. For example, the first craft starts work at
		// 1 and plays work from 31; stop_work begins 20 ticks after the craft ends, and the next
		// start_work follows 30 ticks later.
		assertEquals( Arrays.asList( "start_work@1", "work@31", "stop_work@" + stop, "start_work@" + ( stop + 30 ), "work@" + ( stop + 60 ),
				"stop_work@" + stop2, "idle@" + ( stop2 + 30 ) ), this.log );
		// The stream was last drawn one tick before the second stop_work began.
		assertEquals( start + stop2 - 1, field( TileMEInfusionMatrix.class, shown, "lastStreamTick" ) );
	}

	@Test
	public void arcaneWorkbenchSwitchesBetweenIdleAndWorkWithTheGrace() throws Exception
	{
		// A recipe with no vis and an empty aspect list, so the workbench needs neither crystals
		// nor a buffer.
		ThaumcraftApi.addArcaneCraftingRecipe( new ResourceLocation( "garlebex_test:client_40" ),
				new ShapedArcaneRecipe( "", 0, new AspectList(), stone( 41 ), "S", 'S', stone( 40 ) ) );
		final BlockPos pos = new BlockPos( 40, 64, 0 );
		final AbstractMEPatternCrafter workbench = this.crafter( "me_arcane_workbench", pos, pos, "arcane_workbench", 40 );
		this.request( workbench, 40 );
		this.animate( workbench, 240 );
		// The workbench has no start or stop clips: it shows work from the first tick and idle 20
		// ticks after the craft ends.
		assertEquals( Arrays.asList( "work@1", "idle@" + ( this.ends.get( 0 ) + 20 ) ), this.log );
	}

	@Test
	public void previewShowsTheGhostAtTheStructureCentreOnlyWithAMatrixInHand() throws Exception
	{
		final Minecraft mc = Minecraft.func_71410_x();
		// The ground block is at y 63; the centre expected from it is four blocks along +z at y
		// 64.
		final BlockPos ground = new BlockPos( 100, 63, 0 ), centre = new BlockPos( 100, 64, 4 );
		this.game.server.func_175656_a( ground, Blocks.STONE.func_176223_P() );
		this.game.clientPlayer.func_184611_a( EnumHand.MAIN_HAND, new ItemStack( TestGame.item( "garlebex:me_infusion_matrix" ) ) );
		// Alpha test is enabled before the preview draws; the check after drawing relies on this.
		GlStateManager.func_179141_d();
		// Hitting the top of the ground and hitting the block above it must give the same centre.
		for( final BlockPos clicked : new BlockPos[] { ground, ground.func_177982_a( 0, 1, 0 ) } )
		{
			mc.field_71476_x = new RayTraceResult( new Vec3d( 100.5, 64, 0.5 ), EnumFacing.UP, clicked );
			// Posting the render event drives the preview renderer, which keeps its state in
			// static fields read by reflection.
			MinecraftForge.EVENT_BUS.post( new RenderWorldLastEvent( 0F ) );
			final TileEntity dummy = (TileEntity) field( InfusionMatrixPreviewRenderer.class, null, "dummy" );
			assertEquals( centre, dummy.func_174877_v() );
			assertEquals( "idle", controller( dummy ).getCurrentAnimation() );
			assertEquals( false, field( InfusionMatrixPreviewRenderer.class, null, "blocked" ) );
		}
		// Stone at (104, 64, 0) makes the preview report that it is blocked.
		this.game.server.func_175656_a( centre.func_177982_a( 4, 0, -4 ), Blocks.STONE.func_176223_P() );
		MinecraftForge.EVENT_BUS.post( new RenderWorldLastEvent( 0F ) );
		assertEquals( true, field( InfusionMatrixPreviewRenderer.class, null, "blocked" ) );
		// the ghost leaves alpha test as the state cache knows it, so asking for it again turns it on
		GlStateManager.func_179141_d();
		assertTrue( GL11.glIsEnabled( GL11.GL_ALPHA_TEST ) );

		this.game.clientPlayer.func_184611_a( EnumHand.MAIN_HAND, ItemStack.field_190927_a );
		mc.field_71476_x = new RayTraceResult( new Vec3d( 0.5, 64, 0.5 ), EnumFacing.UP, BlockPos.ORIGIN );
		MinecraftForge.EVENT_BUS.post( new RenderWorldLastEvent( 0F ) );
		// With an empty hand nothing is drawn, and the dummy keeps the centre from the last
		// preview.
		assertEquals( centre, ( (TileEntity) field( InfusionMatrixPreviewRenderer.class, null, "dummy" ) ).func_174877_v() );
	}

	@Test
	public void renderersModelsAndItemColoursAreBoundAndRun() throws Exception
	{
		for( final Class<? extends TileEntity> tile : Arrays.asList( TileMEInfusionMatrix.class, TileMEArcaneWorkbench.class, TileAspectScanner.class ) )
		{
			// Fresh tiles, not placed in any world, must render without failing.
			render( tile.newInstance() );
		}
		// the crafters' items are drawn by their item renderers, which put the geo model back to its rest pose
		for( final String block : new String[] { "me_infusion_matrix", "me_arcane_workbench" } )
		{
			final Item item = TestGame.item( "garlebex:" + block );
			assertEquals( "garlebex:" + block + "#inventory", ModelLoader.MODELS.get( item ).get( 0 ).toString() );
			final GeoModelProvider<?> geo = ( (IGeoRenderer<?>) item.getTileEntityItemStackRenderer() ).getGeoModelProvider();
			final GeoBone bone = geo.getModel( geo.getModelLocation( null ) ).topLevelBones.get( 0 );
			// The bone is moved away from its rest pose so the item render has something to reset.
			bone.setRotationX( 1F );
			Minecraft.func_71410_x().func_175599_af().func_184391_a( null, new ItemStack( item ), 0, 0 );
			assertEquals( 0F, bone.rotationX, 0F );
		}
		Minecraft.func_71410_x().func_175599_af().func_184391_a( null, new ItemStack( TestGame.item( "garlebex:aspect_scanner" ) ), 0, 0 );
		// Card models sit under material/ in the model path.
		assertEquals( "garlebex:material/vis_card_t2#inventory", ModelLoader.MODELS.get( ThEItems.VIS_CARD_T2 ).get( 0 ).toString() );

		final ItemStack aspect = new ItemStack( ThEItems.DUMMY_ASPECT );
		final NBTTagCompound tag = new NBTTagCompound();
		// The dummy aspect item takes its tint from the aspect tag in its NBT.
		tag.func_74778_a( "aspect", Aspect.FIRE.getTag() );
		aspect.setTagCompound( tag );
		assertEquals( Aspect.FIRE.getColor(), Minecraft.func_71410_x().getItemColors().getColorFromItemstack( aspect, 0 ) );
	}
}
