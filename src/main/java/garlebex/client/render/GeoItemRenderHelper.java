package garlebex.client.render;

import software.bernie.geckolib3.core.snapshot.BoneSnapshot;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;

/**
 * Static helpers shared by the GeckoLib item renderers in this mod.
 *
 * <p>Call {@link #resetToInitialPose(GeoModel)} once before each
 * {@code render(...)} call from a GeckoLib TEISR so the model is drawn
 * from its rest pose.
 */
final class GeoItemRenderHelper
{

	private GeoItemRenderHelper()
	{
		// utility class
	}

	/**
	 * Reset every bone in the model's top-level tree back to its
	 * {@code initialSnapshot}. No-op when {@code model} is {@code null}.
	 *
	 * @param model the GeoModel whose bones should be reset, or {@code null}
	 */
	static void resetToInitialPose( final GeoModel model )
	{
		if( model == null )
		{
			return;
		}
		for( final GeoBone bone : model.topLevelBones )
		{
			resetBone( bone );
		}
	}

	private static void resetBone( final GeoBone bone )
	{
		final BoneSnapshot snap = bone.getInitialSnapshot();
		if( snap != null )
		{
			bone.setRotationX( snap.rotationValueX );
			bone.setRotationY( snap.rotationValueY );
			bone.setRotationZ( snap.rotationValueZ );

			bone.setPositionX( snap.positionOffsetX );
			bone.setPositionY( snap.positionOffsetY );
			bone.setPositionZ( snap.positionOffsetZ );

			bone.setScaleX( snap.scaleValueX );
			bone.setScaleY( snap.scaleValueY );
			bone.setScaleZ( snap.scaleValueZ );
		}
		for( final GeoBone child : bone.childBones )
		{
			resetBone( child );
		}
	}

}
