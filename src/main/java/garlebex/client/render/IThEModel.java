/*
 * Declares a client-only initModel hook for implementing types to provide.
 */
package garlebex.client.render;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface IThEModel
{
	@SideOnly( Side.CLIENT )
	void initModel();
}
