// Stand-in for GeckoLib 3: plays an AnimationBuilder's clips over world ticks, asking its predicate each animation tick.
package software.bernie.geckolib3.core.controller;

import java.util.Collections;
import java.util.Map;
import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

public class AnimationController<T extends IAnimatable> {
    public static final double DEFAULT_CLIP_TICKS = 20;

    public interface IAnimationPredicate<P extends IAnimatable> { PlayState test(AnimationEvent<P> event); }

    private final T animatable;
    private final String name;
    private final float transitionLength;
    private final IAnimationPredicate<T> predicate;
    public Map<String, Double> clipLengths = Collections.emptyMap();
    private AnimationBuilder current;
    private double start, tick;

    public AnimationController(T animatable, String name, float transitionLength, IAnimationPredicate<T> predicate) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionLength;
        this.predicate = predicate;
    }

    public String getName() { return name; }

    public void process(double tick) {
        this.tick = tick;
        if (predicate.test(new AnimationEvent<>(animatable, this)) == PlayState.STOP) current = null;
    }

    /**
     * A null builder is ignored here and the current clips keep playing, whereas GeckoLib stops
     * the controller on a null or empty builder.
     */
    public void setAnimation(AnimationBuilder builder) {
        if (builder != null && !builder.equals(current)) { current = builder; start = tick; }
    }

    private int clip() {
        double t = tick - start - transitionLength;
        for (int i = 0; i < current.size(); i++)
            if (current.get(i).getValue() || (t -= clipLengths.getOrDefault(current.get(i).getKey(), DEFAULT_CLIP_TICKS)) < 0) return i;
        return -1;
    }

    public AnimationState getAnimationState() {
        if (current == null || clip() < 0) return AnimationState.Stopped;
        return tick - start < transitionLength ? AnimationState.Transitioning : AnimationState.Running;
    }

    /**
     * This gives the clip's name as a String, while GeckoLib returns an Animation object that
     * holds the name.
     */
    public String getCurrentAnimation() {
        return current == null ? null : current.get(clip() < 0 ? current.size() - 1 : clip()).getKey();
    }
}
