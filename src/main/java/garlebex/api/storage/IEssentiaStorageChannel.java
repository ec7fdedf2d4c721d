package garlebex.api.storage;

import appeng.api.storage.IStorageChannel;

/**
 * Typed interface for accessing the essentia storage channel.
 *
 */
public interface IEssentiaStorageChannel extends IStorageChannel<IAEEssentiaStack> {

}
