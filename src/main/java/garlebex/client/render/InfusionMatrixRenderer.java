package garlebex.client.render;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

import garlebex.tile.TileMEInfusionMatrix;

/**
 * Renders the {@link TileMEInfusionMatrix} using the GeckoLib model.
 *
 * <p>This is the placed-block renderer for the Runic Matrix controller.
 * Distinct from {@link InfusionMatrixPreviewRenderer}, which renders a
 * ghost preview while the player is holding a matrix item in hand.
 *
 * <p>Client-side only; do not reference from server or common code paths.
 */
@SideOnly( Side.CLIENT )
public class InfusionMatrixRenderer extends GeoBlockRenderer<TileMEInfusionMatrix>
{

	public InfusionMatrixRenderer()
	{
		super( new InfusionMatrixGeoModel() );
	}

	@Override
	public boolean func_188185_a( final TileMEInfusionMatrix te )
	{
		// Render globally, so the model isn't culled with the block's bounding box
		return true;
	}

}
