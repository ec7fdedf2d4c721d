package garlebex.block;

import net.minecraft.block.ITileEntityProvider;

/**
 * Base block class for blocks whose tile entity is an AE2 network machine.
 *
 */
public abstract class BlockNetwork extends BlockBase implements ITileEntityProvider {

    public BlockNetwork(String registryName)
    {
        super( registryName );
    }
}
