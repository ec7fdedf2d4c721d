// Stand-in for GeckoLib 3: a tile renderer that ticks the tile's animations and draws nothing.
package software.bernie.geckolib3.renderers.geo;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.model.provider.GeoModelProvider;

public abstract class GeoBlockRenderer<T extends TileEntity & IAnimatable> extends TileEntitySpecialRenderer<T> implements IGeoRenderer<T> {
    private final AnimatedGeoModel<T> modelProvider;

    public GeoBlockRenderer(AnimatedGeoModel<T> modelProvider) { this.modelProvider = modelProvider; }

    @Override
    public void func_192841_a(T tile, double x, double y, double z, float partialTicks, int destroyStage, float alpha) { render(tile, x, y, z, partialTicks, destroyStage); }
    /**
     * This only ticks the animations; GeckoLib's renderer also binds the texture and draws the
     * posed model.
     */
    public void render(T tile, double x, double y, double z, float partialTicks, int destroyStage) { modelProvider.setLivingAnimations(tile, getUniqueID(tile)); }
    /**
     * This is empty here, while GeckoLib turns the render matrix to face the block's direction.
     */
    protected void rotateBlock(EnumFacing facing) {}
    @Override public GeoModelProvider<T> getGeoModelProvider() { return modelProvider; }
    @Override public ResourceLocation getTextureLocation(T instance) { return modelProvider.getTextureLocation(instance); }
}
