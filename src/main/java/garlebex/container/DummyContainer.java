package garlebex.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

/**
 * A container that no player can interact with.
 *
 */
public class DummyContainer extends Container {

    public DummyContainer() {}

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        return false;
    }

}
