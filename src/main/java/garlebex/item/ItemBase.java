package garlebex.item;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

import garlebex.init.ModGlobals;

/**
 * Base item class: registry name, unlocalized name and creative tab from the item's name.
 */
public class ItemBase extends Item
{
	public ItemBase( final String name )
	{
		this.setRegistryName( new ResourceLocation( ModGlobals.MOD_ID, name ) );
		this.func_77655_b( "garlebex." + name );
		this.func_77637_a( ModGlobals.CREATIVE_TAB );
	}
}
