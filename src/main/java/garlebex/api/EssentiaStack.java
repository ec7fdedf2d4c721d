package garlebex.api;

import thaumcraft.api.aspects.Aspect;

/**
 * An amount of essentia of one aspect.
 *
 */
public class EssentiaStack {

    private final Aspect aspect;

    private final int amount;

    public EssentiaStack(Aspect aspect, int amount) {
        this.aspect = aspect;
        this.amount = amount;
    }

    /**
     * Gets the aspect of this stack.
     */
    public Aspect getAspect() {
        return this.aspect;
    }

    /**
     * Gets the amount of essentia in this stack.
     */
    public int getAmount() {
        return this.amount;
    }
}
