package garlebex.init;

import garlebex.item.ItemDummyAspect;
import garlebex.item.ItemEssentiaSpeedCard;
import garlebex.item.ItemVisCard;

/**
 * The mod's items, registered by the mod's start.
 */
public final class ThEItems
{
	// Vis per second, vis buffer, craft seconds; each tier beats the one before, T4 is unlimited.
	public static final ItemVisCard VIS_CARD_T1 = new ItemVisCard( "vis_card_t1", 10, 2000, 8 );
	public static final ItemVisCard VIS_CARD_T2 = new ItemVisCard( "vis_card_t2", 25, 5000, 5 );
	public static final ItemVisCard VIS_CARD_T3 = new ItemVisCard( "vis_card_t3", 50, 10000, 3 );
	public static final ItemVisCard VIS_CARD_T4 = new ItemVisCard( "vis_card_t4", -1, -1, 1 );

	public static final ItemEssentiaSpeedCard ESSENTIA_SPEED_CARD = new ItemEssentiaSpeedCard( "essentia_speed_card", 3 );

	public static final ItemDummyAspect DUMMY_ASPECT = new ItemDummyAspect( "dummy_aspect" );

	private ThEItems()
	{
	}
}
