// Stand-in for GeckoLib 3: a tile's model; ticks the tile's controllers by its world time, clip lengths from its animation json.
package software.bernie.geckolib3.model;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.model.provider.GeoModelProvider;

public abstract class AnimatedGeoModel<T extends IAnimatable> extends GeoModelProvider<T> {
    private static final Map<ResourceLocation, Map<String, Double>> LENGTHS = new HashMap<>();
    // An animation: its key, then "animation_length" (seconds) before the clip's first nested object.
    private static final Pattern CLIP = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\\{[^{}]*?\"animation_length\"\\s*:\\s*([-+.\\deE]+)");

    public abstract ResourceLocation getTextureLocation(T object);
    public abstract ResourceLocation getAnimationFileLocation(T animatable);

    /**
     * This only sets clip lengths and runs each controller's predicate at the world's total time;
     * GeckoLib also applies the keyframes to the model's bones, which this stub never poses.
     */
    @Override
    public void setLivingAnimations(T animatable, Integer uniqueID) {
        Map<String, Double> lengths = LENGTHS.computeIfAbsent(getAnimationFileLocation(animatable), file -> {
            Map<String, Double> m = new HashMap<>();
            for (Matcher c = CLIP.matcher(text(file)); c.find(); ) m.put(c.group(1), Double.parseDouble(c.group(2)) * 20);
            return m;
        });
        World world = ((TileEntity) animatable).func_145831_w();
        for (AnimationController<?> c : animatable.getFactory().getOrCreateAnimationData(uniqueID).getAnimationControllers().values()) {
            c.clipLengths = lengths;
            c.process(world == null ? 0 : world.func_82737_E());
        }
    }
}
