/*
 * Lays out a pattern crafter's inventory as eighteen pattern slots, a book slot, an upgrade slot
 * and a display-only output slot, followed by the player's main inventory, and routes stack moves
 * between those ranges. On the server each sync pass copies the tile's pending output into a local
 * handler. It then broadcasts cost percent, craft percent and the resource bar's current and total
 * values under ids 0 to 3, each only when changed. On the client, onContainerData stores them, and
 * the getters turn the percents into bar pixel heights for the GUI.
 */
package garlebex.container;

import appeng.items.misc.ItemSpecializedPattern;
import appeng.util.Platform;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.PlayerMainInvWrapper;

import thaumcraft.api.aspects.AspectList;
import thaumcraft.common.items.tools.ItemKnowledgeBook;

import garlebex.container.slot.EnlargedSlot;
import garlebex.container.slot.SlotPattern;
import garlebex.init.ThEItems;
import garlebex.network.packets.PacketGuiData;
import garlebex.tile.AbstractTCPatternCrafter;
import garlebex.tile.TileMEArcaneWorkbench;

/**
 * Container for the Thaumcraft pattern crafter tiles.
 *
 */
public class ContainerTCPatternCrafter extends ContainerBase {

    /**
     * Indices follow the order slots are added in the constructor: patterns 0 to 17, book 18,
     * upgrade 19, output 20, player inventory from 21; end bounds are exclusive, so reordering the
     * constructor would misroute stack moves.
     */
    private static final int PATTERNS_START = 0;
    private static final int PATTERNS_END   = 18;
    private static final int BOOK_SLOT      = 18;
    private static final int UPGRADE_SLOT   = 19;
    private static final int OUTPUT_SLOT    = 20;
    private static final int PLAYER_START   = OUTPUT_SLOT + 1;

    /** Cost bar height in pixels (0-100% mapped to this range). */
    private static final int BAR_PIXELS = 106;

    private final AbstractTCPatternCrafter tile;

    /** Display-only slot showing the tile's pending output. */
    private final ItemStackHandler outputDisplay = new ItemStackHandler(1);

    /** Cost progression percent (0–100). */
    private int costPercent;

    /** Craft progression percent (0–100). */
    private int craftPercent;

    /** Current value of the resource bar. */
    private int resourceBarCurrent;

    /** Maximum value of the resource bar. */
    private int resourceBarTotal;

    public ContainerTCPatternCrafter(EntityPlayer player, AbstractTCPatternCrafter host) {
        super(player);
        this.tile = host;

        IItemHandler patterns = host.getPatternInventory();
        for (int i = 0; i < PATTERNS_END; i++) {
            // Nine slots per row: pattern 10 lands in column 1, row 1, at 49, 49.
            int x = 31 + (i % 9) * 18;
            int y = 31 + (i / 9) * 18;
            // Whether a pattern fits is decided by the tile's isPatternAccepted.
            this.func_75146_a(new SlotPattern(patterns, i, x, y, host::isPatternAccepted));
        }

        this.func_75146_a(new EnlargedSlot(host.getBookInventory(), 0, 82, 78, 1.5F, false) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                // Only knowledge books, and only when the base slot check also passes.
                return stack.func_77973_b() instanceof ItemKnowledgeBook && super.func_75214_a(stack);
            }
        });
        this.func_75146_a(new EnlargedSlot(host.getUpgradeInventory(), 0, 118, 78, 1.5F, false) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                // Upgrade acceptance is delegated to the tile, so each crafter type decides which
                // cards fit.
                return host.acceptsUpgrade(stack) && super.func_75214_a(stack);
            }
        });
        // Backed by outputDisplay instead of a tile inventory, so its content is only the copy
        // written on each server sync pass.
        this.func_75146_a(new EnlargedSlot(this.outputDisplay, 0, 155, 114, 1.5F, true));

        this.bindPlayerInventory(new PlayerMainInvWrapper(player.field_71071_by), 23, 157);
    }

    // -----------------------------------------------------------------------
    // Slot content queries for GUI ghost textures
    // -----------------------------------------------------------------------

    public boolean isBookEmpty() {
        // Read directly from the tile's inventory, not from a synced field.
        return this.tile.getBookInventory().getStackInSlot(0).func_190926_b();
    }

    public boolean isUpgradeEmpty() {
        return this.tile.getUpgradeInventory().getStackInSlot(0).func_190926_b();
    }

    /**
     * Returns ghost items shown when the upgrade slot is empty: vis cards for the Arcane Workbench, otherwise the
     * essentia speed card.
     */
    public ItemStack[] getGhostUpgrades() {
        Item[] items;

        if (this.tile instanceof TileMEArcaneWorkbench) {
            items = new Item[] { ThEItems.VIS_CARD_T1, ThEItems.VIS_CARD_T2, ThEItems.VIS_CARD_T3, ThEItems.VIS_CARD_T4 };
        }
        else {
            items = new Item[] { ThEItems.ESSENTIA_SPEED_CARD };
        }

        ItemStack[] cards = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            // A null item entry becomes an empty stack, so the array keeps length four or one.
            cards[i] = items[i] == null ? ItemStack.field_190927_a : new ItemStack(items[i]);
        }
        return cards;
    }

    @Override
    public boolean func_75145_c(@Nonnull EntityPlayer player) {
        return player.func_174831_c(this.tile.func_174877_v()) <= 64D && this.tile.func_145831_w()
                .func_175625_s(this.tile.func_174877_v()) == this.tile && super.func_75145_c(player);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        Slot clickSlot = this.field_75151_b.get(index);
        // An empty or missing clicked slot moves nothing.
        if (clickSlot == null || !clickSlot.func_75216_d()) return ItemStack.field_190927_a;
        ItemStack stack = clickSlot.func_75211_c();
        ItemStack orig = stack.func_77946_l();

        int end = this.field_75151_b.size();
        // Stacks from the player's inventory go to the first tile range matching their kind:
        // patterns to 0–17, knowledge books to 18, accepted upgrades to 19; anything else stays
        // put.
        if (index >= PLAYER_START) {
            if (stack.func_77973_b() instanceof ItemSpecializedPattern) {
                if (!this.func_75135_a(stack, PATTERNS_START, PATTERNS_END, false)) return ItemStack.field_190927_a;
            }
            else if (stack.func_77973_b() instanceof ItemKnowledgeBook) {
                if (!this.func_75135_a(stack, BOOK_SLOT, UPGRADE_SLOT, false)) return ItemStack.field_190927_a;
            }
            else if (this.tile.acceptsUpgrade(stack)) {
                if (!this.func_75135_a(stack, UPGRADE_SLOT, OUTPUT_SLOT, false)) return ItemStack.field_190927_a;
            }
            else return ItemStack.field_190927_a;
        }
        else if (index == OUTPUT_SLOT) {
            // The output slot only mirrors the tile's pending output, so nothing is moved out of
            // it.
            return ItemStack.field_190927_a;
        }
        else if (!this.func_75135_a(stack, PLAYER_START, end, true)) return ItemStack.field_190927_a;

        // The merge shrinks stack in place; an emptied slot is cleared, otherwise it is marked
        // changed.
        if (stack.func_190926_b()) {
            clickSlot.func_75215_d(ItemStack.field_190927_a);
        }
        else clickSlot.func_75218_e();

        // If the count did not drop, nothing moved and an empty stack is returned; otherwise the
        // slot's take handler runs and the copy made before the move is returned.
        if (stack.func_190916_E() == orig.func_190916_E()) return ItemStack.field_190927_a;
        clickSlot.func_190901_a(playerIn, stack);
        return orig;
    }

    // -----------------------------------------------------------------------
    // Network sync
    // -----------------------------------------------------------------------

    @Override
    public void func_75142_b() {
        // Written on the server before the base pass, so that same pass already sees the new
        // output; a copy keeps later changes to the tile's stack out of the display.
        if (!Platform.isClient()) this.outputDisplay.setStackInSlot(0, this.tile.getPendingOutput().func_77946_l());
        super.func_75142_b();
        if (Platform.isClient()) return;

        int newCost = this.tile.getCostProgress();
        int newCraft = this.tile.getCraftProgress();
        // Each value is sent only when it differs from the cached one, and all four start at 0.
        if (newCost != this.costPercent) {
            this.costPercent = newCost;
            this.sendAll(new PacketGuiData.Long(0, this.costPercent));
        }
        if (newCraft != this.craftPercent) {
            this.craftPercent = newCraft;
            this.sendAll(new PacketGuiData.Long(1, this.craftPercent));
        }

        int newBarCurrent = this.tile.getResourceBarCurrent();
        int newBarTotal = this.tile.getResourceBarTotal();
        if (newBarCurrent != this.resourceBarCurrent) {
            this.resourceBarCurrent = newBarCurrent;
            this.sendAll(new PacketGuiData.Long(2, this.resourceBarCurrent));
        }
        if (newBarTotal != this.resourceBarTotal) {
            this.resourceBarTotal = newBarTotal;
            this.sendAll(new PacketGuiData.Long(3, this.resourceBarTotal));
        }
    }

    @Override
    public void func_75132_a(IContainerListener listener) {
        super.func_75132_a(listener);
        // A new listener gets all four cached values at once, since the change checks alone would
        // never send values that have not changed.
        this.send(listener, new PacketGuiData.Long(0, this.costPercent));
        this.send(listener, new PacketGuiData.Long(1, this.craftPercent));
        this.send(listener, new PacketGuiData.Long(2, this.resourceBarCurrent));
        this.send(listener, new PacketGuiData.Long(3, this.resourceBarTotal));
    }

    @Override
    public void onContainerData(int dataId, long data) {
        super.onContainerData(dataId, data);
        switch (dataId) {
            case 0:
                // The server sends these ints widened to longs, so the casts return them
                // unchanged.
                this.costPercent = (int) data;
                break;
            case 1:
                this.craftPercent = (int) data;
                break;
            case 2:
                this.resourceBarCurrent = (int) data;
                break;
            case 3:
                this.resourceBarTotal = (int) data;
                break;
            default:
                break;
        }
    }

    /** Pixel fill height for the cost bar. */
    public int getFirstBarFill() {
        // Multiplying before dividing keeps precision: 50 percent gives 106 * 50 / 100 = 53
        // pixels, and 33 percent gives 3498 / 100 = 34 after integer truncation.
        return BAR_PIXELS * this.costPercent / 100;
    }

    /** Pixel fill height for the craft-progress bar. */
    public int getSecondBarFill() {
        // Same mapping as the cost bar, applied to craftPercent.
        return BAR_PIXELS * this.craftPercent / 100;
    }

    public int getFirstBarPercent() {
        return this.costPercent;
    }

    public int getResourceBarCurrent() {
        return this.resourceBarCurrent;
    }

    public int getResourceBarTotal() {
        return this.resourceBarTotal;
    }

    public int getSecondBarPercent() {
        return this.craftPercent;
    }

    public String getResourceBarLabelKey() {
        // Read from the tile on each call rather than synced through this container.
        return this.tile.getResourceBarLabelKey();
    }

    @Nullable
    public AspectList getResourceBarAspects() {
        // May be null, as declared; passed through from the tile on each call.
        return this.tile.getResourceBarAspects();
    }

}
