/*
 * A pattern slot that filters inserts through a predicate given by the caller. It can also read
 * the first output of an AE2 specialized pattern it holds.
 */
package garlebex.container.slot;

import appeng.api.storage.data.IAEItemStack;
import appeng.helpers.SpecializedPatternHelper;
import appeng.items.misc.ItemSpecializedPattern;

import java.util.function.Predicate;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * A pattern slot that takes only the patterns its predicate accepts.
 *
 */
public class SlotPattern extends SlotItemHandler {

    private final Predicate<ItemStack> accepts;

    public SlotPattern(IItemHandler handler, int index, int x, int y, Predicate<ItemStack> accepts) {
        super(handler, index, x, y);
        this.accepts = accepts;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // A stack must pass the predicate first and then the handler's own check.
        return this.accepts.test(stack) && super.func_75214_a(stack);
    }

    /**
     * The first output of the encoded pattern in this slot, or EMPTY.
     */
    public ItemStack getPatternOutput() {
        final ItemStack stack = this.func_75211_c();
        // Anything that is not a specialized pattern, an empty slot included, yields EMPTY.
        if (!(stack.func_77973_b() instanceof ItemSpecializedPattern)) {
            return ItemStack.field_190927_a;
        }
        for (IAEItemStack out : new SpecializedPatternHelper(stack).getOutputs()) {
            // Output entries may be null, so the first non-null one is used, e.g. outputs [null, 4
            // ingots] give the ingot stack.
            if (out != null) {
                return out.createItemStack();
            }
        }
        return ItemStack.field_190927_a;
    }
}
