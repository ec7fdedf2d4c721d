package garlebex.api.storage;

import appeng.api.storage.data.IAEStack;

import thaumcraft.api.aspects.Aspect;

import garlebex.api.EssentiaStack;

/**
 * Interface representing a AE type stack for essentia.
 *
 */
public interface IAEEssentiaStack extends IAEStack<IAEEssentiaStack> {


    /**
     * Gets the aspect contained in this stack.
     */
    public Aspect getAspect();

    /**
     * Gets the EssentiaStack representing this AEEssentiaStack.
     */
    public EssentiaStack getStack();

}
