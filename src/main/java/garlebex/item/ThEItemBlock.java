/*
 * Item form of a BlockBase; it reports the creator mod id that its block gives.
 */
package garlebex.item;

import javax.annotation.Nullable;

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

import garlebex.block.BlockBase;

public class ThEItemBlock extends ItemBlock
{
	public ThEItemBlock( final BlockBase blockBase )
	{
		super( blockBase );
	}

	@Nullable
	@Override
	public String getCreatorModId( ItemStack itemStack )
	{
		// This cast holds because the constructor only accepts a BlockBase.
		return ( (BlockBase) this.field_150939_a ).getCreatorModId();
	}
}
