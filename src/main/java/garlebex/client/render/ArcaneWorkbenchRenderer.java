package garlebex.client.render;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

import garlebex.tile.TileMEArcaneWorkbench;

/**
 * Renders the {@link TileMEArcaneWorkbench} using the GeckoLib model.
 *
 * <p>This is the placed-block renderer for the Mystical Constructor.
 * For inventory/hand display, see {@link ArcaneWorkbenchItemRenderer}.
 *
 * <p>Client-side only; do not reference from server or common code paths.
 */
@SideOnly( Side.CLIENT )
public class ArcaneWorkbenchRenderer extends GeoBlockRenderer<TileMEArcaneWorkbench>
{

	public ArcaneWorkbenchRenderer()
	{
		super( new ArcaneWorkbenchGeoModel() );
	}

	@Override
	public boolean func_188185_a( final TileMEArcaneWorkbench te )
	{
		// Render globally, so the model isn't culled with the block's bounding box
		return true;
	}

}
