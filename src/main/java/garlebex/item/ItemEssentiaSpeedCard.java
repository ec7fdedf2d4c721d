package garlebex.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Upgrade card carrying a fixed essentia rate.
 * <p>
 * The rate is per game tick; the tooltip shows the equivalent per-second value.
 */
public class ItemEssentiaSpeedCard extends ItemMaterial.Borealis
{
	/** Essentia moved each game tick. */
	private final int essentiaPerTick;

	public ItemEssentiaSpeedCard( final String name, final int essentiaPerTick )
	{
		super( name );
		this.essentiaPerTick = essentiaPerTick;
	}

	/**
	 * How much essentia this card moves each game tick.
	 */
	public int getEssentiaPerTick()
	{
		return this.essentiaPerTick;
	}

	@Override
	public void func_77624_a( final ItemStack itemStack, @Nullable final World worldIn, final List<String> list, final ITooltipFlag flagIn )
	{
		list.add( I18n.func_135052_a( "tooltip.garlebex.essentia_speed_card.rate", Integer.toString( this.essentiaPerTick * 20 ) ) );

		super.func_77624_a( itemStack, worldIn, list, flagIn );
	}
}
