package garlebex.tile;

import java.util.List;

import net.minecraft.util.math.AxisAlignedBB;

/**
 * A block entity that owns a multiblock structure. Implementers expose the
 * bounding boxes of the structure, plus a flag telling whether it is being
 * disassembled.
 */
public interface IMultiblockMaster {

    /**
     * Bounding boxes describing the multiblock structure.
     */
    List<AxisAlignedBB> getMultiblockBoxes();

    /**
     * True while the structure is being disassembled.
     */
    boolean isDisassembling();
}
