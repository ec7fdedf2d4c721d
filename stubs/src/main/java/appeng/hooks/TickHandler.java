// Stand-in for AE2: on each server world tick runs the tiles' deferred onReady, then ticks the grids of that world.
package appeng.hooks;

import appeng.me.Grid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public final class TickHandler {
	public static final TickHandler INSTANCE = new TickHandler();
	private static final Map<World, List<Runnable>> INITS = new WeakHashMap<>();

	public static void addInit(final World w, final Runnable onReady) {
		if (w != null && !w.field_72995_K) INITS.computeIfAbsent(w, k -> new ArrayList<>()).add(onReady);
	}

	@SubscribeEvent
	public void onWorldTick(final TickEvent.WorldTickEvent e) {
		if (e.phase != TickEvent.Phase.END || e.world.field_72995_K) return;
		final List<Runnable> inits = INITS.remove(e.world);
		if (inits != null) inits.forEach(Runnable::run);
		Grid.tick(e.world);
	}
}
