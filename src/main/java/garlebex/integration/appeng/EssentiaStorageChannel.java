package garlebex.integration.appeng;

import appeng.api.storage.data.IItemList;
import appeng.util.item.AEStackList;

import net.minecraft.nbt.NBTTagCompound;

import garlebex.api.storage.IAEEssentiaStack;
import garlebex.api.storage.IEssentiaStorageChannel;

/**
 * The essentia storage channel: registered with AE2 by the mod's start, so that every grid keeps essentia.
 */
public final class EssentiaStorageChannel
	implements IEssentiaStorageChannel
{

	@Override
	public IItemList<IAEEssentiaStack> createList()
	{
		return new AEStackList<>();
	}

	@Override
	public IAEEssentiaStack createFromNBT( final NBTTagCompound tag )
	{
		return AEEssentiaStack.fromNBT( tag );
	}

}
