/*
 * A slot that carries a drawing scale factor and still shows its stack. When it is marked
 * display-only, it refuses both inserts and removals.
 */
package garlebex.container.slot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * A slot drawn larger than usual; a display-only one takes and gives nothing.
 *
 */
public class EnlargedSlot extends SlotItemHandler {

    private final float factor;

    private final boolean displayOnly;

    public EnlargedSlot(IItemHandler handler, int index, int x, int y, float factor, boolean displayOnly) {
        super(handler, index, x, y);
        this.factor = factor;
        this.displayOnly = displayOnly;
    }

    public float getEnlargementFactor() {
        return this.factor;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // The display-only check comes before the handler's own check, so nothing can be placed
        // here.
        return !this.displayOnly && super.func_75214_a(stack);
    }

    @Override
    public boolean func_82869_a(EntityPlayer player) {
        // In the same way, a display-only slot never lets the player take its stack.
        return !this.displayOnly && super.func_82869_a(player);
    }
}
