/*
 * Holds the mod id and the creative tab, whose icon is a tier 1 vis card.
 */
package garlebex.init;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public final class ModGlobals
{
	public static final String MOD_ID = "garlebex";

	public static final CreativeTabs CREATIVE_TAB = new CreativeTabs( MOD_ID )
	{
		@Override
		public ItemStack func_78016_d()
		{
			return new ItemStack( ThEItems.VIS_CARD_T1 );
		}
	};

	private ModGlobals()
	{
	}
}
