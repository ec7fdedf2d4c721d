// Stand-in for GeckoLib 3: the state of a controller's animation.
package software.bernie.geckolib3.core;

public enum AnimationState { Running, Transitioning, Stopped }
