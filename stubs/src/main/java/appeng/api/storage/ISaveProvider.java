// Stand-in for AE2: told when a cell's contents changed.
package appeng.api.storage;

public interface ISaveProvider {
	void saveChanges();
}
