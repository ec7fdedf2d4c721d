// Stand-in for GeckoLib 3: what an animation predicate answers.
package software.bernie.geckolib3.core;

public enum PlayState { CONTINUE, STOP }
