package garlebex.tile;

import appeng.tile.crafting.AbstractMEPatternCrafter;
import appeng.tile.inventory.AppEngInternalInventory;
import appeng.util.inv.InvOperation;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.items.IItemHandler;

import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.capabilities.IPlayerKnowledge;
import thaumcraft.common.items.tools.ItemKnowledgeBook;

/**
 * Common base for Thaumcraft-flavoured pattern crafters.
 * <p>
 * Each of those machines subclasses {@link AbstractMEPatternCrafter} and adds:
 * <ul>
 * <li>a book slot that gates crafting behind Thaumcraft research. The
 * knowledge stored in the book is read through the {@link IPlayerKnowledge}
 * capability so {@link #knowsResearch} can check it;</li>
 * <li>an upgrade slot that accepts the machine's upgrade cards.</li>
 * </ul>
 */
public abstract class AbstractTCPatternCrafter extends AbstractMEPatternCrafter {

    /** Capability injected from Thaumcraft for inspecting books. */
    @CapabilityInject(IPlayerKnowledge.class)
    private static Capability<IPlayerKnowledge> KNOWLEDGE_CAPABILITY;

    /** The knowledge book slot. */
    private final AppEngInternalInventory bookInv = new AppEngInternalInventory(this, 1, 1);

    /** The upgrade stack. */
    private final AppEngInternalInventory upgradeInv;

    /**
     * Creates the inventories for a crafter with patternSlots pattern slots and
     * an upgrade slot holding up to upgradeSlots cards.
     */
    protected AbstractTCPatternCrafter(final int patternSlots, final int upgradeSlots) {
        super(patternSlots);
        this.upgradeInv = new AppEngInternalInventory(this, 1, upgradeSlots);
    }

    public AppEngInternalInventory getBookInventory() {
        return this.bookInv;
    }

    public AppEngInternalInventory getUpgradeInventory() {
        return this.upgradeInv;
    }

    /** The stack in the upgrade slot, possibly empty. */
    protected ItemStack getUpgradeCard() {
        return this.upgradeInv.getStackInSlot(0);
    }

    /**
     * The installed upgrade count; zero when no card is present.
     */
    protected int getUpgradeCount() {
        return this.upgradeInv.getStackInSlot(0).func_190916_E();
    }

    /**
     * Whether the given stack counts as this machine's upgrade card.
     */
    protected abstract boolean isValidUpgrade(final ItemStack stack);

    public boolean acceptsUpgrade(final ItemStack stack) {
        return this.isValidUpgrade(stack);
    }

    // ------------------------------------------------------------------
    // Resource and progress display

    /**
     * Progress of the resource-extraction phase.
     */
    public abstract int getCostProgress();

    /**
     * Progress of the pattern-crafting phase.
     */
    public abstract int getCraftProgress();

    /**
     * Localization key for the resource bar's label.
     */
    public abstract String getResourceBarLabelKey();

    /**
     * Aspects shown under the resource bar. Null hides them; defaults to null.
     */
    @Nullable
    public AspectList getResourceBarAspects() {
        return null;
    }

    /**
     * Resource amount currently held in the machine's internal pool.
     */
    public int getResourceBarCurrent() {
        return 0;
    }

    /**
     * Resource amount the machine needs in total.
     */
    public int getResourceBarTotal() {
        return 0;
    }

    /**
     * Helper for subclasses: compute a {@code [0, 100]} percentage; a zero (or
     * negative) denominator returns 100 rather than dividing by zero.
     */
    protected static int percent(final int part, final int whole) {
        if (whole <= 0) {
            return 100;
        }
        return Math.max(0, Math.min(100, 100 * part / whole));
    }

    @Override
    public void onChangeInventory(final IItemHandler inv, final int slot, final InvOperation mc, final ItemStack removedStack,
            final ItemStack newStack) {

        super.onChangeInventory(inv, slot, mc, removedStack, newStack);

        // Swapping the book changes which patterns are eligible to craft.
        if (inv == this.bookInv) {
            this.postCraftingChange();
        }
    }

    /**
     * The IPlayerKnowledge of the knowledge book sitting in the machine's book
     * slot, or null if there is no book, the slotted item is not a knowledge
     * book, or the capability is unavailable.
     */
    @Nullable
    protected IPlayerKnowledge getBookKnowledge() {
        final ItemStack book = this.bookInv.getStackInSlot(0);
        if (book.func_190926_b() || !(book.func_77973_b() instanceof ItemKnowledgeBook) || KNOWLEDGE_CAPABILITY == null) {
            return null;
        }

        final IPlayerKnowledge knowledge = book.getCapability(KNOWLEDGE_CAPABILITY, null);
        final NBTTagCompound tag = book.func_77978_p();

        // Load the research stored in the book's "knowledge" compound into the
        // capability instance.
        if (knowledge != null && tag != null && tag.func_150297_b("knowledge", 10)) {
            KNOWLEDGE_CAPABILITY.readNBT(knowledge, null, tag.func_74781_a("knowledge"));
        }

        return knowledge;
    }

    /**
     * True when the book's knowledge includes the research, or when `research`
     * is null or empty (no research gate required).
     */
    protected boolean knowsResearch(final String research) {
        if (research == null || research.isEmpty()) {
            return true;
        }
        final IPlayerKnowledge knowledge = this.getBookKnowledge();
        return knowledge != null && knowledge.isResearchKnown(research);
    }

    // ------------------------------------------------------------------
    // Right-click inventory helpers.

    /**
     * Put the held stack into the appropriate slot, or pick up the stored
     * item. Upgrades only insert into the upgrade slot.
     */
    public boolean putOrTakeHeld(final EntityPlayer player, final EnumHand hand) {
        final ItemStack held = player.func_184586_b(hand);
        if (held.func_190926_b()) {
            // Sneak-click pulls from the upgrade slot; anything else the book.
            final AppEngInternalInventory inv = player.func_70093_af() ? this.upgradeInv : this.bookInv;
            final ItemStack stored = inv.getStackInSlot(0);
            if (stored.func_190926_b()) {
                return false;
            }
            player.func_184611_a(hand, stored);
            inv.setStackInSlot(0, ItemStack.field_190927_a);
            this.func_70296_d();
            return true;
        }

        if (held.func_77973_b() instanceof ItemKnowledgeBook) {
            return this.insertInto(this.bookInv, player, hand);
        }
        if (this.isValidUpgrade(held)) {
            return this.insertInto(this.upgradeInv, player, hand);
        }
        return false;
    }

    private boolean insertInto(final AppEngInternalInventory inv, final EntityPlayer player, final EnumHand hand) {
        final ItemStack held = player.func_184586_b(hand);
        final ItemStack current = inv.getStackInSlot(0);
        // Honour the slot limit so the slot won't overflow.
        final int maxCount = Math.min(inv.getSlotLimit(0), held.func_77976_d());

        if (current.func_190926_b()) {
            inv.setStackInSlot(0, held.func_77979_a(maxCount));
            this.func_70296_d();
            return true;
        }

        if (ItemStack.func_179545_c(current, held) && ItemStack.func_77970_a(current, held)
                && current.func_190916_E() < maxCount) {
            final int transfer = Math.min(maxCount - current.func_190916_E(), held.func_190916_E());
            current.func_190917_f(transfer);
            held.func_190918_g(transfer);
            this.func_70296_d();
            return true;
        }
        return false;
    }

    @Override
    public void getDrops(final World world, final BlockPos pos, final List<ItemStack> drops) {
        super.getDrops(world, pos, drops);

        for (final AppEngInternalInventory t : new AppEngInternalInventory[] { this.bookInv, this.upgradeInv }) {
            final ItemStack stack = t.getStackInSlot(0);
            if (!stack.func_190926_b()) {
                drops.add(stack.func_77946_l());
            }
        }
    }

    @Override
    public void func_145839_a(final NBTTagCompound data) {
        super.func_145839_a(data);

        this.bookInv.readFromNBT(data, "bookSlot");
        this.upgradeInv.readFromNBT(data, "upgradeSlot");
    }

    @Override
    public NBTTagCompound func_189515_b(final NBTTagCompound data) {
        super.func_189515_b(data);

        this.bookInv.writeToNBT(data, "bookSlot");
        this.upgradeInv.writeToNBT(data, "upgradeSlot");

        return data;
    }
}
