package garlebex.item;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import thaumcraft.api.aspects.Aspect;

/**
 * An item whose stack stands for an aspect (kept as the tag under "aspect"); in no creative tab, since a tagless one
 * stands for none.
 */
public class ItemDummyAspect extends ItemBase
{
	public ItemDummyAspect( final String name )
	{
		super( name );
		this.func_77637_a( null );
	}

	public Aspect getAspect( final ItemStack stack )
	{
		final NBTTagCompound tag = stack.func_77978_p();
		return tag == null ? null : Aspect.getAspect( tag.func_74779_i( "aspect" ) );
	}
}
