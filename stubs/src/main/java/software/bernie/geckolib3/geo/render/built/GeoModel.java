// Stand-in for GeckoLib 3: a model's bone tree, built from its geo json.
package software.bernie.geckolib3.geo.render.built;

import java.util.ArrayList;
import java.util.List;

public class GeoModel {
    public final List<GeoBone> topLevelBones = new ArrayList<>();
}
