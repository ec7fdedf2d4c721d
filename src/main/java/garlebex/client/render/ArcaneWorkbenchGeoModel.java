package garlebex.client.render;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import software.bernie.geckolib3.model.AnimatedGeoModel;

import garlebex.tile.TileMEArcaneWorkbench;

/**
 * GeckoLib model bindings for the {@link TileMEArcaneWorkbench}.
 *
 * <p>Points {@code AnimatedGeoModel} at the bundled {@code geo},
 * {@code textures/geo}, and {@code animations} resources.
 *
 * <p>Client-side only; do not reference from server or common code paths.
 */
@SideOnly( Side.CLIENT )
public class ArcaneWorkbenchGeoModel extends AnimatedGeoModel<TileMEArcaneWorkbench>
{

	@Override
	public ResourceLocation getModelLocation( final TileMEArcaneWorkbench object )
	{
		return new ResourceLocation( "garlebex", "geo/mystical_constructor.geo.json" );
	}

	@Override
	public ResourceLocation getTextureLocation( final TileMEArcaneWorkbench object )
	{
		return new ResourceLocation( "garlebex", "textures/geo/mystical_constructor.png" );
	}

	@Override
	public ResourceLocation getAnimationFileLocation( final TileMEArcaneWorkbench object )
	{
		return new ResourceLocation( "garlebex", "animations/mystical_constructor.animation.json" );
	}

}
