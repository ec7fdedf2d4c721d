package garlebex.tile;

import net.minecraft.tileentity.TileEntity;

/**
 * Abstract base tile entity.
 */
public abstract class TileBase
        extends TileEntity {

}
