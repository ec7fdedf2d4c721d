package garlebex.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.provider.GeoModelProvider;
import software.bernie.geckolib3.renderers.geo.IGeoRenderer;

/**
 * 3D inventory-item renderer for the Runic Matrix.
 *
 * <p>Reuses the world-render {@link InfusionMatrixGeoModel} (same geo /
 * texture paths) for visual consistency between item and block form.
 */
@SideOnly( Side.CLIENT )
public class InfusionMatrixItemRenderer extends TileEntityItemStackRenderer implements IGeoRenderer<IAnimatable>
{
	private final InfusionMatrixGeoModel model;

	public InfusionMatrixItemRenderer()
	{
		this.model = new InfusionMatrixGeoModel();
	}

	@Override
	public void func_179022_a( final ItemStack stack )
	{
		final GeoModel geoModel = this.model.getModel(
			this.model.getModelLocation( null ) );
		if( geoModel == null )
		{
			return;
		}

		// Reset bone transforms to the rest pose before drawing. See GeoItemRenderHelper.
		GeoItemRenderHelper.resetToInitialPose( geoModel );

		GlStateManager.func_179094_E();

		GlStateManager.func_179152_a( 0.09F, 0.09F, 0.09F );
		GlStateManager.func_179137_b( 5.6, 4.0, 5.6 ); // Render in center.

		Minecraft.func_71410_x().field_71446_o.func_110577_a( this.getTextureLocation( null ) );

		this.render( geoModel, null, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F );

		GlStateManager.func_179121_F();
	}

	@Override
	public GeoModelProvider getGeoModelProvider()
	{
		return this.model;
	}

	@Override
	public ResourceLocation getTextureLocation( final IAnimatable instance )
	{
		return this.model.getTextureLocation( null );
	}

}
