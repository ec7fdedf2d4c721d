// Stand-in for GeckoLib 3: a bone's pose (rotation in radians, position offset, scale).
package software.bernie.geckolib3.core.snapshot;

public class BoneSnapshot {
    public float rotationValueX, rotationValueY, rotationValueZ;
    public float positionOffsetX, positionOffsetY, positionOffsetZ;
    public float scaleValueX = 1, scaleValueY = 1, scaleValueZ = 1;
}
