package garlebex.integration.appeng;

import net.minecraft.nbt.NBTTagCompound;

import thaumcraft.api.aspects.Aspect;

import garlebex.api.EssentiaStack;
import garlebex.api.storage.IAEEssentiaStack;

/**
 * An aspect with a long amount, as stored on the essentia storage channel. Two stacks are equal when their aspects
 * are, whatever their sizes.
 */
public final class AEEssentiaStack
	implements IAEEssentiaStack
{

	private final Aspect aspect;

	private long stackSize;

	public AEEssentiaStack( final Aspect aspect, final long stackSize )
	{
		this.aspect = aspect;
		this.stackSize = stackSize;
	}

	/**
	 * Reads a stack written by {@link #writeToNBT}; null for an unknown aspect.
	 */
	public static AEEssentiaStack fromNBT( final NBTTagCompound tag )
	{
		final Aspect aspect = Aspect.getAspect( tag.func_74779_i( "aspect" ) );
		return aspect == null ? null : new AEEssentiaStack( aspect, tag.func_74763_f( "amount" ) );
	}

	@Override
	public Aspect getAspect()
	{
		return this.aspect;
	}

	@Override
	public EssentiaStack getStack()
	{
		return new EssentiaStack( this.aspect, (int) Math.min( Integer.MAX_VALUE, this.stackSize ) );
	}

	@Override
	public long getStackSize()
	{
		return this.stackSize;
	}

	@Override
	public IAEEssentiaStack setStackSize( final long stackSize )
	{
		this.stackSize = stackSize;
		return this;
	}

	@Override
	public IAEEssentiaStack copy()
	{
		return new AEEssentiaStack( this.aspect, this.stackSize );
	}

	@Override
	public void writeToNBT( final NBTTagCompound tag )
	{
		tag.func_74778_a( "aspect", this.aspect.getTag() );
		tag.func_74772_a( "amount", this.stackSize );
	}

	@Override
	public boolean equals( final Object other )
	{
		return other instanceof IAEEssentiaStack && this.aspect == ( (IAEEssentiaStack) other ).getAspect();
	}

	@Override
	public int hashCode()
	{
		return this.aspect.hashCode();
	}

	@Override
	public String toString()
	{
		return this.stackSize + "x" + this.aspect.getTag();
	}

}
