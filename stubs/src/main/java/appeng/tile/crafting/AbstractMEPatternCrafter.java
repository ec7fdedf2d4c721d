// Stand-in for AE2: base of a pattern crafter; offers its valid patterns, takes one pushed craft at a time, advances it on grid ticks and stores its outputs in the grid.
package appeng.tile.crafting;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.networking.IGridNode;
import appeng.api.networking.crafting.ICraftingMedium;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.crafting.ICraftingProvider;
import appeng.api.networking.crafting.ICraftingProviderHelper;
import appeng.api.networking.security.IActionSource;
import appeng.api.networking.ticking.IGridTickable;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.api.networking.ticking.TickingRequest;
import appeng.api.storage.IItemStorageChannel;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.data.IAEItemStack;
import appeng.helpers.SpecializedPatternHelper;
import appeng.me.GridAccessException;
import appeng.me.cache.CraftingGridCache;
import appeng.me.helpers.MachineSource;
import appeng.tile.grid.AENetworkTile;
import appeng.tile.inventory.AppEngInternalInventory;
import appeng.util.inv.IAEAppEngInventory;
import appeng.util.inv.InvOperation;
import appeng.util.item.AEItemStack;

import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;

public abstract class AbstractMEPatternCrafter extends AENetworkTile
		implements IGridTickable, ICraftingProvider, ICraftingMedium, IAEAppEngInventory {

	public enum CraftState {
		WORKING, BLOCKED, DONE
	}

	private final AppEngInternalInventory patterns;
	private final IActionSource source = new MachineSource(this);
	private ICraftingPatternDetails current;
	private InventoryCrafting table;

	protected AbstractMEPatternCrafter(final int patternSlots) {
		this.patterns = new AppEngInternalInventory(this, patternSlots, 1);
		this.patterns.setFilter(this::isPatternAccepted);
	}

	public abstract boolean isPatternAccepted(ItemStack stack);

	protected abstract boolean isPatternValid(ICraftingPatternDetails details);

	protected abstract List<ItemStack> resolveCraftOutputs(ICraftingPatternDetails details, InventoryCrafting table);

	protected abstract void onCraftStart(ICraftingPatternDetails details);

	protected abstract CraftState advanceCraft();

	protected boolean canAcceptCraft(final ICraftingPatternDetails details) {
		return true;
	}

	public AppEngInternalInventory getPatternInventory() {
		return this.patterns;
	}

	public IActionSource getActionSource() {
		return this.source;
	}

	@Override
	public boolean isBusy() {
		return this.current != null;
	}

	public ItemStack getPendingOutput() {
		if (this.current != null) {
			for (final IAEItemStack out : this.current.getOutputs()) if (out != null) return out.createItemStack();
		}
		return ItemStack.field_190927_a;
	}

	public void postCraftingChange() {
		try {
			((CraftingGridCache) this.getProxy().getCrafting()).refresh();
		} catch (final GridAccessException e) {
			// not on a grid yet: joining one collects the patterns
		}
	}

	@Override
	public void provideCrafting(final ICraftingProviderHelper helper) {
		for (int i = 0; i < this.patterns.getSlots(); i++) {
			final ItemStack is = this.patterns.getStackInSlot(i);
			final ICraftingPatternDetails d = is.func_190926_b() ? null : new SpecializedPatternHelper(is);
			if (d != null && this.isPatternValid(d)) helper.addCraftingOption(this, d);
		}
	}

	@Override
	public boolean pushPattern(final ICraftingPatternDetails details, final InventoryCrafting table) {
		if (this.isBusy() || !this.canAcceptCraft(details)) return false;
		this.current = details;
		this.table = table;
		this.onCraftStart(details);
		this.func_70296_d();
		return true;
	}

	@Override
	public TickingRequest getTickingRequest(final IGridNode node) {
		return new TickingRequest(1, 1, false, false);
	}

	@Override
	public TickRateModulation tickingRequest(final IGridNode node, final int ticksSinceLastCall) {
		if (this.current == null) return TickRateModulation.IDLE;
		final CraftState state = this.advanceCraft();
		if (state == CraftState.DONE) {
			try {
				final IMEMonitor<IAEItemStack> inv = this.getProxy().getStorage()
						.getInventory(AEApi.instance().storage().getStorageChannel(IItemStorageChannel.class));
				final InventoryCrafting t = this.table != null ? this.table : CraftingGridCache.table(this.current.getInputs());
				for (final ItemStack out : this.resolveCraftOutputs(this.current, t)) {
					final IAEItemStack s = AEItemStack.fromItemStack(out);
					if (s != null) inv.injectItems(s, Actionable.MODULATE, this.source);
				}
			} catch (final GridAccessException e) {
				return TickRateModulation.IDLE;
			}
			this.current = null;
			this.table = null;
			this.func_70296_d();
		}
		return state == CraftState.BLOCKED ? TickRateModulation.SLOWER : TickRateModulation.URGENT;
	}

	@Override
	public void onChangeInventory(final IItemHandler inv, final int slot, final InvOperation mc, final ItemStack removedStack,
			final ItemStack newStack) {
		if (inv == this.patterns) this.postCraftingChange();
		this.func_70296_d();
	}

	@Override
	public void getDrops(final World w, final BlockPos pos, final List<ItemStack> drops) {
		for (int i = 0; i < this.patterns.getSlots(); i++) {
			if (!this.patterns.getStackInSlot(i).func_190926_b()) drops.add(this.patterns.getStackInSlot(i).func_77946_l());
		}
	}

	@Override
	public void func_145839_a(final NBTTagCompound data) {
		super.func_145839_a(data);
		this.patterns.readFromNBT(data, "patterns");
		this.current = data.func_74764_b("craft") ? new SpecializedPatternHelper(new ItemStack(data.func_74775_l("craft"))) : null;
		this.table = null;
	}

	@Override
	public NBTTagCompound func_189515_b(final NBTTagCompound data) {
		super.func_189515_b(data);
		this.patterns.writeToNBT(data, "patterns");
		if (this.current != null) data.func_74782_a("craft", this.current.getPattern().func_77955_b(new NBTTagCompound()));
		return data;
	}
}
