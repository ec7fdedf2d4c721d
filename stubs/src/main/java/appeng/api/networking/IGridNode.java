// Stand-in for AE2: a machine's point on a grid.
package appeng.api.networking;

import java.util.UUID;

public interface IGridNode {
	IGrid getGrid();

	void updateState();

	void setPlayerID(UUID id);

	UUID getPlayerID();

	IGridHost getMachine();

	void destroy();
}
