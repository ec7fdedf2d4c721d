package garlebex.client.render;

import java.util.Objects;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import garlebex.api.ThEApi;
import garlebex.tile.TileAspectScanner;

/**
 * Renderer for {@link TileAspectScanner}s.
 */
public class AspectScannerRenderer extends TileEntitySpecialRenderer<TileAspectScanner>
{
	private final ItemStack scanner = new ItemStack( Objects.requireNonNull( Item.func_111206_d( "thaumcraft:thaumometer" ) ) );

	@Override
	public void func_192841_a( final TileAspectScanner te, final double x, final double y, final double z,
							   final float partialTicks, final int destroyStage, final float alpha )
	{
		final long time = System.currentTimeMillis();

		GlStateManager.func_179094_E();

		// Float above the pedestal, bobbing slowly up and down
		GlStateManager.func_179137_b( x, y + 0.9f + Math.cos( time * .005d ) * 0.03f, z + 1 );

		// Stand it up so it's gripped by the pedestal
		GlStateManager.func_179114_b( 90, 1, 0, 0 );

		// Rotate so the grip is on the right and the thaumium inlay faces the viewer
		GlStateManager.func_179114_b( 180, 0, 1, 0 );

		// The thaumometer uses the origin of the model as its center of rotation, so we need to offset it

		GlStateManager.func_179109_b( -0.5f, -0.5f, 0 );

		// Rotate it slowly, one full turn every 7.2 seconds

		GlStateManager.func_179114_b( ( time % 7_200 ) * 0.05f, 0, 0, 1 );

		// Render

		Minecraft.func_71410_x().func_175599_af().func_181564_a( this.scanner, ItemCameraTransforms.TransformType.GUI );

		GlStateManager.func_179121_F();
	}

	public static void register()
	{
		ThEApi.instance().blocks().aspectScanner().maybeItemBlock().ifPresent( ib -> {
			// Grab the block
			final IBlockState aspectScannerBlock = ThEApi.instance().blocks().aspectScanner().maybeBlock()
					.orElseThrow( RuntimeException::new ).func_176223_P();

			// Create a renderer

			final AspectScannerRenderer renderer = new AspectScannerRenderer();
			ClientRegistry.bindTileEntitySpecialRenderer( TileAspectScanner.class, renderer );

			// Set custom ItemStack renderer

			ib.setTileEntityItemStackRenderer( new TileEntityItemStackRenderer()
			{
				@Override
				public void func_192838_a( final ItemStack itemStackIn, final float partialTicks )
				{
					GlStateManager.func_179094_E();

					final RenderItem ri = Minecraft.func_71410_x().func_175599_af();
					final BlockRendererDispatcher brd = Minecraft.func_71410_x().func_175602_ab();

					GlStateManager.func_179137_b( .5, .5, .5 );

					// Scanner model
					final IBakedModel bakedModel = brd.func_184389_a( aspectScannerBlock );
					ri.func_180454_a( itemStackIn, bakedModel );

					GlStateManager.func_179121_F();

					// Thaumometer
					renderer.func_192841_a( null, 0, 0, 0, partialTicks, 0, 1 );
				}
			} );
		} );
	}
}
