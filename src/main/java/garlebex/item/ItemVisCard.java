package garlebex.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Upgrade card carrying a vis <b>speed</b> (per-second rate), a <b>buffer</b>
 * limit and a crafting time.
 * <p>
 * A negative {@link #visPerSecond}/{@link #bufferLimit} means unlimited; the
 * tooltip then shows the infinity symbol {@code ∞}.
 */
public class ItemVisCard extends ItemMaterial.Borealis
{
	/** Shown for an unlimited rate/buffer. */
	private static final String INFINITY = "\u221E";

	/** Vis per second. Negative = unlimited. */
	private final int visPerSecond;
	/** Vis buffer capacity. Negative = unlimited. */
	private final int bufferLimit;
	/** Crafting time in seconds. */
	private final int craftSeconds;

	public ItemVisCard( final String name, final int visPerSecond, final int bufferLimit, final int craftSeconds )
	{
		super( name );
		this.visPerSecond = visPerSecond;
		this.bufferLimit = bufferLimit;
		this.craftSeconds = craftSeconds;
	}

	/**
	 * Vis this card moves per second (negative = unlimited).
	 */
	public int getVisPerSecond()
	{
		return this.visPerSecond;
	}

	/**
	 * The vis buffer capacity (negative = unlimited).
	 */
	public int getBufferLimit()
	{
		return this.bufferLimit;
	}

	/**
	 * The crafting time in game ticks.
	 */
	public int getCraftTicks()
	{
		return this.craftSeconds * 20;
	}

	@Override
	public void func_77624_a( final ItemStack itemStack, @Nullable final World worldIn, final List<String> list, final ITooltipFlag flagIn )
	{
		final String rate = this.visPerSecond < 0 ? INFINITY : Integer.toString( this.visPerSecond );
		final String buffer = this.bufferLimit < 0 ? INFINITY : Integer.toString( this.bufferLimit );

		list.add( I18n.func_135052_a( "tooltip.garlebex.vis_card.rate", rate ) );
		list.add( I18n.func_135052_a( "tooltip.garlebex.vis_card.buffer", buffer ) );
		list.add( I18n.func_135052_a( "tooltip.garlebex.vis_card.craft", Integer.toString( this.craftSeconds ) ) );

		super.func_77624_a( itemStack, worldIn, list, flagIn );
	}
}
