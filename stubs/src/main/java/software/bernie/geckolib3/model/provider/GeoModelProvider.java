// Stand-in for GeckoLib 3: builds a model's bone tree (names, parents) from its geo json on the classpath.
package software.bernie.geckolib3.model.provider;

import com.google.common.io.ByteStreams;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;

public abstract class GeoModelProvider<T> {
    private static final Map<ResourceLocation, GeoModel> MODELS = new HashMap<>();
    // A bone: its "name", then its "parent" if given before the bone's first nested array or object.
    private static final Pattern BONE = Pattern.compile("\"name\"\\s*:\\s*\"([^\"]*)\"(?:[^{}\\[\\]]*?\"parent\"\\s*:\\s*\"([^\"]*)\")?");

    public abstract ResourceLocation getModelLocation(T object);
    public abstract void setLivingAnimations(T object, Integer uniqueID);

    /**
     * The model is built only from bone names and parents matched in the text, with no pivots,
     * rotations or cubes as in GeckoLib's loaded models.
     */
    public GeoModel getModel(ResourceLocation location) {
        return MODELS.computeIfAbsent(location, k -> {
            GeoModel model = new GeoModel();
            Map<String, GeoBone> bones = new HashMap<>();
            Matcher m = BONE.matcher(text(location));
            while (m.find()) bones.put(m.group(1), new GeoBone(m.group(1)));
            for (m.reset(); m.find(); ) {
                GeoBone bone = bones.get(m.group(1)), parent = bones.get(m.group(2));
                if (parent == null) model.topLevelBones.add(bone);
                else (bone.parent = parent).childBones.add(bone);
            }
            return model;
        });
    }

    protected static String text(ResourceLocation location) {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("assets/" + location.getResourceDomain() + "/" + location.func_110623_a())) {
            return new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8);
        } catch (Exception absent) {
            return "";
        }
    }
}
