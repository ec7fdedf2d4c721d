package garlebex.client.render;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import software.bernie.geckolib3.model.AnimatedGeoModel;

import garlebex.tile.TileMEInfusionMatrix;

/**
 * GeckoLib model bindings for the {@link TileMEInfusionMatrix}.
 *
 * <p>Points {@code AnimatedGeoModel} at the bundled
 * {@code geo} / {@code textures/geo} / {@code animations} resources for
 * the Runic Matrix.
 *
 * <p>Client-side only; do not reference from server or common code paths.
 */
@SideOnly( Side.CLIENT )
public class InfusionMatrixGeoModel extends AnimatedGeoModel<TileMEInfusionMatrix>
{

	@Override
	public ResourceLocation getModelLocation( final TileMEInfusionMatrix object )
	{
		return new ResourceLocation( "garlebex", "geo/runic_matrix.geo.json" );
	}

	@Override
	public ResourceLocation getTextureLocation( final TileMEInfusionMatrix object )
	{
		return new ResourceLocation( "garlebex", "textures/geo/runic_matrix.png" );
	}

	@Override
	public ResourceLocation getAnimationFileLocation( final TileMEInfusionMatrix object )
	{
		return new ResourceLocation( "garlebex", "animations/runic_matrix.animation.json" );
	}

}
