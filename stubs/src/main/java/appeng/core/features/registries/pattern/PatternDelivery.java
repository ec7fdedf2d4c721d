// Stand-in for AE2: puts an encoded pattern into the first free accepting slot of a machine of a class on a grid.
package appeng.core.features.registries.pattern;

import appeng.api.features.PatternDeliveryResult;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;

import java.util.function.Function;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public final class PatternDelivery {
	public static <T> PatternDeliveryResult intoMachineInventory(final IGrid grid, final Class<T> machineClass,
			final Function<T, IItemHandler> invGetter, final ItemStack pattern) {
		PatternDeliveryResult result = PatternDeliveryResult.NO_MACHINE;
		final ItemStack one = pattern.func_77946_l();
		one.func_190920_e(1);
		for (final IGridNode n : grid == null ? java.util.Collections.<IGridNode>emptyList() : grid.getNodes()) {
			if (!machineClass.isInstance(n.getMachine())) continue;
			result = PatternDeliveryResult.NO_ROOM;
			final IItemHandler inv = invGetter.apply(machineClass.cast(n.getMachine()));
			for (int i = 0; i < inv.getSlots(); i++) {
				if (inv.getStackInSlot(i).func_190926_b() && inv.insertItem(i, one, true).func_190926_b()) {
					inv.insertItem(i, one, false);
					return PatternDeliveryResult.DELIVERED;
				}
			}
		}
		return result;
	}
}
