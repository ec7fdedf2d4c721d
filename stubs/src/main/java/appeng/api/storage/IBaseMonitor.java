// Stand-in for AE2: something that tells listeners about storage changes.
package appeng.api.storage;

import appeng.api.storage.data.IAEStack;

public interface IBaseMonitor<T extends IAEStack<T>> {
	void addListener(IMEMonitorHandlerReceiver<T> l, Object verificationToken);

	void removeListener(IMEMonitorHandlerReceiver<T> l);
}
