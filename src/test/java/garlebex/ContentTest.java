/*
 * Checks the upgrade cards' tooltips, and checks that the tile entity limiter maps a block of a
 * formed multiblock back to its master. tooltip collects the lines an item adds, with no world and
 * the normal flag.
 */
package garlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prototype.tileentitylimiter.managment.LimitProxyRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

import garlebex.init.ThEItems;

public class ContentTest
{
	private static List<String> tooltip( final Item item )
	{
		final List<String> lines = new ArrayList<>();
		item.func_77624_a( new ItemStack( item ), null, lines, ITooltipFlag.TooltipFlags.NORMAL );
		return lines;
	}

	@Test
	public void cardTooltipsShowTheirRatesAndTheMachinesTheyFit()
	{
		// This test builds no TestGame, so loading the content here must be enough for the
		// tooltips.
		TestGame.load();
		assertEquals( Arrays.asList( "Vis rate: 10/s", "Vis buffer: 2000", "Craft time: 8s", "ME Arcane Workbench (1)" ),
				tooltip( ThEItems.VIS_CARD_T1 ) );
		assertEquals( Arrays.asList( "Vis rate: \u221E/s", "Vis buffer: \u221E", "Craft time: 1s", "ME Arcane Workbench (1)" ),
				tooltip( ThEItems.VIS_CARD_T4 ) );
		assertEquals( Arrays.asList( "Essentia transfer: +60/s", "ME Infusion Matrix (1)" ), tooltip( ThEItems.ESSENTIA_SPEED_CARD ) );
	}

	@Test
	public void limiterResolvesAFormedMultiblocksProxyToItsMaster()
	{
		final TestGame game = new TestGame();
		final BlockPos master = new BlockPos( 0, 64, 0 );
		game.place( "garlebex:me_arcane_workbench", master, master );

		final BlockPos proxy = master.func_177982_a( 1, 1, 1 );
		// A block inside the formed structure resolves to the master's position, while the master
		// itself resolves to null.
		assertEquals( master, LimitProxyRegistry.resolve( game.server, proxy, game.server.func_175625_s( proxy ) ) );
		assertNull( LimitProxyRegistry.resolve( game.server, master, game.server.func_175625_s( master ) ) );
	}
}
