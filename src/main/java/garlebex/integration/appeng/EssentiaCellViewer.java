/*
 * Presents the essentia held in a single storage cell item as a monitorable ME inventory that can
 * be read but not changed. A caller gets an instance only through create, which asks the AE cell
 * registry for the cell's inventory handler on the essentia storage channel. The three overrides
 * below block every insert and extract, so the wrapped handler's contents are only ever listed,
 * never altered through this view.
 */
package garlebex.integration.appeng;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.storage.ICellInventoryHandler;
import appeng.api.storage.IMEInventoryHandler;
import appeng.me.helpers.MEMonitorHandler;

import net.minecraft.item.ItemStack;

import garlebex.api.storage.IAEEssentiaStack;
import garlebex.api.storage.IEssentiaStorageChannel;

public class EssentiaCellViewer
	extends MEMonitorHandler<IAEEssentiaStack>
{

	private final ItemStack cell;

	/**
	 * Returns null instead of a viewer when the registry has no essentia cell inventory for this
	 * item, so callers must null-check before use.
	 */
	public static EssentiaCellViewer create(
		final ItemStack cell )
	{
		final ICellInventoryHandler<IAEEssentiaStack> inv = AEApi.instance().registries().cell().getCellInventory( cell, null,
			AEApi.instance().storage().getStorageChannel( IEssentiaStorageChannel.class ) );
		return inv == null ? null : new EssentiaCellViewer( inv, cell );
	}

	private EssentiaCellViewer(
		final IMEInventoryHandler<IAEEssentiaStack> inventory,
		final ItemStack cell )
	{
		super( inventory );
		// Kept so the viewer can report which item stack it is showing.
		this.cell = cell;
	}

	public ItemStack getCell()
	{
		return this.cell;
	}

	// read-only
	@Override
	public IAEEssentiaStack injectItems(
		final IAEEssentiaStack input,
		final Actionable type,
		final IActionSource src )
	{
		// Handing back the whole input as the remainder tells the caller that nothing was stored.
		return input;
	}

	@Override
	public IAEEssentiaStack extractItems(
		final IAEEssentiaStack request,
		final Actionable mode,
		final IActionSource src )
	{
		// Null reports that nothing could be extracted, whatever was requested.
		return null;
	}

	@Override
	public boolean canAccept(
		final IAEEssentiaStack input )
	{
		return false;
	}

}
