/*
 * Each frame, while the local player holds a block item whose block is a BlockMEInfusionMatrix and
 * aims at a block, onRenderWorldLast works out where the structure would be centred. It asks
 * BlockMEInfusionMatrix which positions are in the way, then draws a ghost of the matrix there
 * through PreviewRenderer, a subclass of InfusionMatrixRenderer. Per-frame results sit in static
 * fields (the dummy tile, pulse and blocked). onRenderWorldLast writes them before calling the
 * renderer, which reads them while drawing, so those writes must come first. When any position is
 * in the way, the ghost gets a red overlay pass and each blocking position gets a red box.
 */
package garlebex.client.render;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import software.bernie.geckolib3.geo.render.built.GeoModel;

import garlebex.block.BlockMEInfusionMatrix;
import garlebex.tile.TileMEInfusionMatrix;

/**
 * Client-side ghost preview + collision highlight for the Runic Matrix.
 *
 * <p>While the local player holds a matrix item, the structure position
 * it'd occupy on right-click is rendered as a ghost model, with red
 * highlights on any block that blocks placement.
 *
 * <p>Placement position is computed via {@link BlockMEInfusionMatrix#structureCenter}.
 *
 * <p>The dummy {@link TileMEInfusionMatrix} is constructed once and reused
 * across frames.
 *
 * <p>All members are {@code static} since this is a singleton-style
 * event subscriber for {@link RenderWorldLastEvent}.
 */
public final class InfusionMatrixPreviewRenderer
{

	/**
	 * A single instance is reused every frame. It is called directly from onRenderWorldLast with
	 * the dummy tile, not for a placed tile.
	 */
	private static final PreviewRenderer RENDERER = new PreviewRenderer();

	/** Reused across frames; its world and position are updated every frame. */
	private static TileMEInfusionMatrix dummy;

	/**
	 * Rewritten each frame as 0.7 plus 0.2 times a sine, so it stays between 0.5 and 0.9.
	 * PreviewRenderer uses it as the red, green and blue tint.
	 */
	private static float pulse = 1.0F;

	/**
	 * Set from the blocking list before rendering. PreviewRenderer reads it to choose plain or
	 * overlay drawing, and onRenderWorldLast reads it to decide on highlight boxes.
	 */
	private static boolean blocked = false;

	private InfusionMatrixPreviewRenderer()
	{
		// static-only class
	}

	/**
	 * The method returns early, leaving all static state as it was, when there is no player or
	 * world, neither hand holds a matrix item, or the ray result is not a block.
	 */
	@SubscribeEvent
	public static void onRenderWorldLast( final RenderWorldLastEvent event )
	{
		final Minecraft mc = Minecraft.func_71410_x();
		final EntityPlayer player = mc.field_71439_g;
		if( player == null || mc.field_71441_e == null )
		{
			return;
		}
		// Only a non-null result matters here; the returned block itself is not used.
		if( InfusionMatrixPreviewRenderer.heldMatrix( player ) == null )
		{
			return;
		}

		final RayTraceResult trace = mc.field_71476_x;
		if( trace == null || trace.field_72313_a != RayTraceResult.Type.BLOCK )
		{
			return;
		}

		// The anchor follows the usual placement choice. When the clicked block's state passes
		// func_176200_f, the structure is anchored in it. Otherwise it moves one step off the face
		// the ray hit, so looking at the top of a block at (0,64,0) gives an anchor of (0,65,0).
		final BlockPos clicked = trace.func_178782_a();
		final BlockPos anchor;
		if( mc.field_71441_e.func_180495_p( clicked ).func_177230_c().func_176200_f( mc.field_71441_e, clicked ) )
		{
			anchor = clicked;
		}
		else
		{
			anchor = clicked.func_177972_a( trace.field_178784_b );
		}
		// The ghost's centre comes from the same structureCenter computation that placement uses.
		final BlockPos center = BlockMEInfusionMatrix.structureCenter( anchor, player );

		// Any non-empty list marks the preview as blocked. The list is kept for the highlight
		// boxes drawn at the end.
		final List<BlockPos> blocking = BlockMEInfusionMatrix.blockingPositions( mc.field_71441_e, center, null );
		InfusionMatrixPreviewRenderer.blocked = !blocking.isEmpty();

		// partial is the fraction of the current tick. It feeds both the pulse phase and the
		// camera interpolation. The pulse advances 0.1 radians per tick, so one cycle takes about
		// 63 ticks (2π / 0.1).
		final float partial = event.getPartialTicks();

		// Subtle brightness pulse to emphasise this is a ghost, not a real structure.
		InfusionMatrixPreviewRenderer.pulse = 0.7F + (float) Math.sin( ( mc.field_71441_e.func_82737_E() + partial )
			* 0.1F ) * 0.2F;

		// The dummy is created lazily once and only repositioned afterwards. Its world and
		// position are set every frame, so it follows world changes and the player's aim.
		if( InfusionMatrixPreviewRenderer.dummy == null )
		{
			InfusionMatrixPreviewRenderer.dummy = new TileMEInfusionMatrix();
		}
		InfusionMatrixPreviewRenderer.dummy.func_145834_a( mc.field_71441_e );
		InfusionMatrixPreviewRenderer.dummy.func_174878_a( center );

		// The camera is interpolated between the last and current tick positions. For example, a
		// previous x of 10.0, a current x of 10.4 and a partial of 0.5 give 10.2.
		final double camX = player.field_70142_S + ( ( player.field_70165_t - player.field_70142_S ) * partial );
		final double camY = player.field_70137_T + ( ( player.field_70163_u - player.field_70137_T ) * partial );
		final double camZ = player.field_70136_U + ( ( player.field_70161_v - player.field_70136_U ) * partial );

		// Wrap the renderer call in push/pop so the matrix stack stays balanced.
		GlStateManager.func_179094_E();
		// The offsets are the centre minus the camera, so a centre x of 12 with camX 10.2 is drawn
		// at 1.8.
		InfusionMatrixPreviewRenderer.RENDERER.func_192841_a( InfusionMatrixPreviewRenderer.dummy,
				center.func_177958_n() - camX, center.func_177956_o() - camY, center.func_177952_p() - camZ,
				partial, -1, 1.0F );
		GlStateManager.func_179121_F();

		// The boxes are drawn after the ghost so they land on top of it.
		if( InfusionMatrixPreviewRenderer.blocked )
		{
			InfusionMatrixPreviewRenderer.renderBlockedHighlights( blocking, camX, camY, camZ );
		}
	}

	/**
	 * Overlay red translucent boxes on each blocking position. Drawn against
	 * the world without depth testing so they always show.
	 */
	private static void renderBlockedHighlights( final List<BlockPos> blocking, final double camX,
			final double camY, final double camZ )
	{
		// Translating by minus the camera lets the boxes below be given in world coordinates.
		GlStateManager.func_179094_E();
		GlStateManager.func_179137_b( -camX, -camY, -camZ );

		// Per the method's note, depth testing is off so the boxes always show. The group of calls
		// after the draw restores each setting and leaves the colour at opaque white.
		GlStateManager.func_179090_x();
		GlStateManager.func_179140_f();
		GlStateManager.func_179097_i();
		GlStateManager.func_179147_l();
		// Colour uses the source alpha blend, while destination alpha gets the source alpha (ONE,
		// ZERO).
		GlStateManager.func_187428_a( GlStateManager.SourceFactor.SRC_ALPHA,
			GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
			GlStateManager.SourceFactor.ONE,
			GlStateManager.DestFactor.ZERO );

		final Tessellator tess = Tessellator.func_178181_a();
		final BufferBuilder buf = tess.func_178180_c();
		// The buffer is begun as quads with a format that must match the position-then-colour
		// calls addCube makes for each vertex.
		buf.func_181668_a( GL11.GL_QUADS, DefaultVertexFormats.field_181706_f );

		for( final BlockPos p : blocking )
		{
			// Each box is inset 0.1 on every side. A blocker at (3,70,-2) becomes a 0.8-wide cube
			// from (3.1,70.1,-1.9) to (3.9,70.9,-1.1), drawn in red at 0.45 alpha.
			InfusionMatrixPreviewRenderer.addCube( buf,
				p.func_177958_n() + 0.1, p.func_177956_o() + 0.1, p.func_177952_p() + 0.1,
				p.func_177958_n() + 0.9, p.func_177956_o() + 0.9, p.func_177952_p() + 0.9,
				0.9F, 0.1F, 0.1F, 0.45F );
		}
		// One draw covers every box in the list. This method is only reached when the list is
		// non-empty.
		tess.func_78381_a();

		GlStateManager.func_179131_c( 1.0F, 1.0F, 1.0F, 1.0F );
		GlStateManager.func_179084_k();
		GlStateManager.func_179126_j();
		GlStateManager.func_179145_e();
		GlStateManager.func_179098_w();
		GlStateManager.func_179121_F();
	}

	/**
	 * Emits six faces of four vertices each, 24 in all, in this order: y0, y1, z0, z1, x0, x1. The
	 * buffer must already be begun as quads with a position-colour format.
	 */
	private static void addCube( final BufferBuilder buf,
			final double x0, final double y0, final double z0,
			final double x1, final double y1, final double z1,
			final float r, final float g, final float b, final float a )
	{
		buf.func_181662_b( x0, y0, z0 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x1, y0, z0 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x1, y0, z1 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x0, y0, z1 ).func_181666_a( r, g, b, a ).func_181675_d();

		buf.func_181662_b( x0, y1, z0 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x0, y1, z1 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x1, y1, z1 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x1, y1, z0 ).func_181666_a( r, g, b, a ).func_181675_d();

		buf.func_181662_b( x0, y0, z0 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x0, y1, z0 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x1, y1, z0 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x1, y0, z0 ).func_181666_a( r, g, b, a ).func_181675_d();

		buf.func_181662_b( x0, y0, z1 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x1, y0, z1 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x1, y1, z1 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x0, y1, z1 ).func_181666_a( r, g, b, a ).func_181675_d();

		buf.func_181662_b( x0, y0, z0 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x0, y0, z1 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x0, y1, z1 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x0, y1, z0 ).func_181666_a( r, g, b, a ).func_181675_d();

		buf.func_181662_b( x1, y0, z0 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x1, y1, z0 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x1, y1, z1 ).func_181666_a( r, g, b, a ).func_181675_d();
		buf.func_181662_b( x1, y0, z1 ).func_181666_a( r, g, b, a ).func_181675_d();
	}

	/**
	 * Checks the hands in EnumHand.values() order and returns the first block item whose block is
	 * a BlockMEInfusionMatrix. Empty stacks and non-block items are skipped, and the result is
	 * null if neither hand qualifies.
	 */
	private static BlockMEInfusionMatrix heldMatrix( final EntityPlayer player )
	{
		for( final EnumHand hand : EnumHand.values() )
		{
			final ItemStack stack = player.func_184586_b( hand );
			if( !stack.func_190926_b() && ( stack.func_77973_b() instanceof ItemBlock ) )
			{
				final Block b = ( (ItemBlock) stack.func_77973_b() ).func_179223_d();
				if( b instanceof BlockMEInfusionMatrix )
				{
					return (BlockMEInfusionMatrix) b;
				}
			}
		}
		return null;
	}

	/**
	 * Inner renderer that extends {@link InfusionMatrixRenderer} so we
	 * inherit its GeckoLib model lookup. The pulse and blocked state are
	 * read from the enclosing preview's per-frame state at render time.
	 */
	@SideOnly( Side.CLIENT )
	private static final class PreviewRenderer extends InfusionMatrixRenderer
	{

		/**
		 * Replaces the inherited drawing so the tint and the blocked overlay come from the
		 * enclosing class's per-frame fields.
		 */
		@Override
		public void render( final TileMEInfusionMatrix tile,
				final double x, final double y, final double z,
				final float partialTicks, final int destroyStage )
		{
			final GeoModel model = this.getGeoModelProvider().getModel(
				this.getGeoModelProvider().getModelLocation( tile ) );

			// The dummy tile is reused, so every frame feeds animation state for the same
			// animatable.
			this.getGeoModelProvider().setLivingAnimations( tile, this.getUniqueID( tile ) );

			GlStateManager.func_179094_E();
			GlStateManager.func_179137_b( x, y, z );
			// The extra offset is 0.501 horizontally and 0.001 vertically, so an x of 1.8 ends up
			// at 2.301 before rotation.
			GlStateManager.func_179137_b( 0.501, 0.001f, 0.501 );
			// The model always faces north, whatever way the player is facing.
			this.rotateBlock( EnumFacing.NORTH );
			Minecraft.func_71410_x().field_71446_o.func_110577_a( this.getTextureLocation( tile ) );

			// This alpha setup is undone by func_179118_c just before the final pop.
			GlStateManager.func_179141_d();
			GlStateManager.func_179092_a( 516, 0.01f );

			// When blocked, the model is drawn twice: a tinted ghost, then a red overlay on the
			// same geometry.
			if( InfusionMatrixPreviewRenderer.blocked )
			{
				// Pass 1: full-bright ghost render.
				this.render( model, tile, partialTicks, 0xf000f0, InfusionMatrixPreviewRenderer.pulse,
					InfusionMatrixPreviewRenderer.pulse, InfusionMatrixPreviewRenderer.pulse, 1.0F );

				// Pass 2: translucent overlay over the same geometry. The
				// texture environment takes the colour from the vertex
				// colour and modulates the alpha with the texture.
				GlStateManager.func_179147_l();
				// The blend setup matches the highlight boxes and is undone by func_179084_k at
				// the end of this branch.
				GlStateManager.func_187428_a( GlStateManager.SourceFactor.SRC_ALPHA,
					GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
					GlStateManager.SourceFactor.ONE,
					GlStateManager.DestFactor.ZERO );
				// The false/true pair around the overlay pass must stay balanced, or later world
				// drawing inherits the false setting.
				GlStateManager.func_179132_a( false );

				// The texture environment changes below apply to the unit selected here.
				OpenGlHelper.func_77473_a( OpenGlHelper.field_77478_a );
				// With these settings, RGB is taken from the vertex colour and alpha is the
				// texture alpha times the vertex alpha. With a tint of (pulse, 0, 0, 0.2) and
				// pulse at 0.8, an opaque texel becomes red 0.8 at 0.2 alpha, while transparent
				// texels stay invisible.
				GL11.glTexEnvi( GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL13.GL_COMBINE );
				GL11.glTexEnvi( GL11.GL_TEXTURE_ENV, GL13.GL_COMBINE_RGB, GL11.GL_REPLACE );
				GL11.glTexEnvi( GL11.GL_TEXTURE_ENV, GL13.GL_SOURCE0_RGB, GL13.GL_PRIMARY_COLOR );
				GL11.glTexEnvi( GL11.GL_TEXTURE_ENV, GL13.GL_OPERAND0_RGB, GL11.GL_SRC_COLOR );
				GL11.glTexEnvi( GL11.GL_TEXTURE_ENV, GL13.GL_COMBINE_ALPHA, GL11.GL_MODULATE );
				GL11.glTexEnvi( GL11.GL_TEXTURE_ENV, GL13.GL_SOURCE0_ALPHA, GL11.GL_TEXTURE );
				GL11.glTexEnvi( GL11.GL_TEXTURE_ENV, GL13.GL_OPERAND0_ALPHA, GL11.GL_SRC_ALPHA );
				GL11.glTexEnvi( GL11.GL_TEXTURE_ENV, GL13.GL_SOURCE1_ALPHA, GL13.GL_PRIMARY_COLOR );
				GL11.glTexEnvi( GL11.GL_TEXTURE_ENV, GL13.GL_OPERAND1_ALPHA, GL11.GL_SRC_ALPHA );

				// Red tint as the warning marker.
				this.render( model, tile, partialTicks, 0xf000f0, InfusionMatrixPreviewRenderer.pulse,
					0.0F, 0.0F, 0.2F );

				// This restores modulate mode. Without it, later textured draws would keep taking
				// their colour only from vertices.
				GL11.glTexEnvi( GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL11.GL_MODULATE );
				GlStateManager.func_179132_a( true );
				GlStateManager.func_179084_k();
			}
			else
			{
				// Standard ghost render with the pulse tint.
				this.render( model, tile, partialTicks, 0xf000f0, InfusionMatrixPreviewRenderer.pulse,
					InfusionMatrixPreviewRenderer.pulse, InfusionMatrixPreviewRenderer.pulse, 1.0F );
			}

			// The alpha setup is undone before the pop that balances the push at the start of
			// render.
			GlStateManager.func_179118_c();
			GlStateManager.func_179121_F();
		}

	}

}
