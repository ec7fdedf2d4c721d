// Stand-in for GeckoLib 3: a named bone with its current pose and its initial one.
package software.bernie.geckolib3.geo.render.built;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib3.core.snapshot.BoneSnapshot;

public class GeoBone {
    public final String name;
    public GeoBone parent;
    public final List<GeoBone> childBones = new ArrayList<>();
    private final BoneSnapshot initial = new BoneSnapshot();
    public float rotationX, rotationY, rotationZ, positionX, positionY, positionZ, scaleX = 1, scaleY = 1, scaleZ = 1;

    public GeoBone(String name) { this.name = name; }

    /**
     * The initial snapshot here is never filled from the geo file, so it stays at zero rotation
     * and position and unit scale, unlike GeckoLib, where it holds the bone's modelled pose.
     */
    public BoneSnapshot getInitialSnapshot() { return initial; }
    public void setRotationX(float v) { rotationX = v; }
    public void setRotationY(float v) { rotationY = v; }
    public void setRotationZ(float v) { rotationZ = v; }
    public void setPositionX(float v) { positionX = v; }
    public void setPositionY(float v) { positionY = v; }
    public void setPositionZ(float v) { positionZ = v; }
    public void setScaleX(float v) { scaleX = v; }
    public void setScaleY(float v) { scaleY = v; }
    public void setScaleZ(float v) { scaleZ = v; }
}
