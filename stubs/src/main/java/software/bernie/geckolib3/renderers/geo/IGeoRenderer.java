// Stand-in for GeckoLib 3: a GeckoLib renderer; drawing does nothing.
package software.bernie.geckolib3.renderers.geo;

import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.provider.GeoModelProvider;

public interface IGeoRenderer<T> {
    GeoModelProvider<T> getGeoModelProvider();
    ResourceLocation getTextureLocation(T instance);

    /**
     * These are empty here, while GeckoLib's defaults draw the model's bones.
     */
    default void render(GeoModel model, T animatable, float partialTicks, float red, float green, float blue, float alpha) {}
    default void render(GeoModel model, T animatable, float partialTicks, int packedLight, float red, float green, float blue, float alpha) {}
    default Integer getUniqueID(T animatable) { return animatable.hashCode(); }
}
