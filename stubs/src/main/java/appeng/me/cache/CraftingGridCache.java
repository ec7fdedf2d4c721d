// Stand-in for AE2: a grid's crafting side; collects the patterns its machines offer and pushes one craft on request.
package appeng.me.cache;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;
import appeng.api.networking.crafting.ICraftingGrid;
import appeng.api.networking.crafting.ICraftingMedium;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.crafting.ICraftingProvider;
import appeng.api.networking.crafting.ICraftingProviderHelper;
import appeng.api.networking.security.IActionSource;
import appeng.api.networking.storage.IStorageGrid;
import appeng.api.storage.IItemStorageChannel;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.storage.data.IItemList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;

public class CraftingGridCache implements ICraftingGrid, ICraftingProviderHelper {
	private final IGrid grid;
	private final List<ICraftingMedium> media = new ArrayList<>();
	private final List<ICraftingPatternDetails> patterns = new ArrayList<>();
	private boolean dirty = true;

	public CraftingGridCache(final IGrid grid) {
		this.grid = grid;
	}

	public void refresh() {
		this.dirty = true;
	}

	@Override
	public void addCraftingOption(final ICraftingMedium medium, final ICraftingPatternDetails details) {
		this.media.add(medium);
		this.patterns.add(details);
	}

	private void update() {
		if (!this.dirty) return;
		this.dirty = false;
		this.media.clear();
		this.patterns.clear();
		for (final IGridNode n : this.grid.getNodes()) {
			if (n.getMachine() instanceof ICraftingProvider) ((ICraftingProvider) n.getMachine()).provideCrafting(this);
		}
	}

	@Override
	public List<ICraftingPatternDetails> getCraftingFor(final IAEItemStack what) {
		this.update();
		final List<ICraftingPatternDetails> out = new ArrayList<>();
		for (final ICraftingPatternDetails d : this.patterns) {
			if (Arrays.asList(d.getOutputs()).contains(what)) out.add(d);
		}
		return out;
	}

	@Override
	public boolean requestCraft(final IAEItemStack what, final IActionSource src) {
		final IMEMonitor<IAEItemStack> inv = this.grid.getCache(IStorageGrid.class)
				.getInventory(AEApi.instance().storage().getStorageChannel(IItemStorageChannel.class));
		for (final ICraftingPatternDetails d : this.getCraftingFor(what)) {
			final ICraftingMedium m = this.media.get(this.patterns.indexOf(d));
			final IItemList<IAEItemStack> need = inv.getChannel().createList();
			for (final IAEItemStack s : d.getInputs()) if (s != null) need.add(s);
			boolean ok = !m.isBusy();
			for (final IAEItemStack s : need) {
				final IAEItemStack got = ok ? inv.extractItems(s, Actionable.SIMULATE, src) : null;
				ok = got != null && got.getStackSize() >= s.getStackSize();
			}
			if (!ok) continue;
			for (final IAEItemStack s : need) inv.extractItems(s, Actionable.MODULATE, src);
			if (m.pushPattern(d, table(d.getInputs()))) return true;
			for (final IAEItemStack s : need) inv.injectItems(s, Actionable.MODULATE, src);
		}
		return false;
	}

	public static InventoryCrafting table(final IAEItemStack[] inputs) {
		final InventoryCrafting t = new InventoryCrafting(null, Math.max(1, inputs.length), 1);
		for (int i = 0; i < inputs.length; i++) if (inputs[i] != null) t.func_70299_a(i, inputs[i].createItemStack());
		return t;
	}
}
