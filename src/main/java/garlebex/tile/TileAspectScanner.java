package garlebex.tile;

import appeng.api.AEApi;
import appeng.api.networking.IGridNode;
import appeng.api.networking.security.IActionSource;
import appeng.api.networking.ticking.IGridTickable;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.api.networking.ticking.TickingRequest;
import appeng.api.storage.IBaseMonitor;
import appeng.api.storage.IItemStorageChannel;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.IMEMonitorHandlerReceiver;
import appeng.api.storage.data.IAEItemStack;
import appeng.me.GridAccessException;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;

import thaumcraft.api.research.ScanningManager;

import garlebex.util.AEUtil;
import garlebex.util.inventory.ThEInternalInventory;

/**
 * Tile entity for the Aspect Scanner.
 *
 */
public class TileAspectScanner
        extends TileNetwork
        implements
        IMEMonitorHandlerReceiver<IAEItemStack>,
        IGridTickable {

    public final static int MAX_PLAYERS = 18;

    public final static int SCANS_PER_ITERATION = 10;

    /**
     * Items that have been seen on the network
     */
    private final Set<ItemReference> seenItems = new HashSet<>();

    /**
     * A list of all items on the network.
     */
    private final List<ItemReference> itemList = new ArrayList<>();

    /**
     * Stores the progress that each player has made
     */
    private final int[] researchProgress = new int[MAX_PLAYERS];

    /**
     * UUID of each scanning player
     */
    private final UUID[] playerIds = new UUID[MAX_PLAYERS];

    /**
     * Stores the player ID cards until the process is completed.
     */
    private final ThEInternalInventory storedPlayerCards = new ThEInternalInventory(
            "playerCards",
            MAX_PLAYERS,
            1);

    /**
     * The item monitor of the grid that this scanner listens to.
     */
    private IMEMonitor<IAEItemStack> monitor;

    /**
     * Retrieves the player ID from the biometric card, or null if none.
     */
    public static UUID getPlayerIdFromCard(ItemStack card) {
        if (card.func_190926_b()) {
            return null;
        }

        Item biometricCard = AEApi.instance().definitions().items().biometricCard().maybeItem().orElse(null);

        if (biometricCard != null && card.func_77973_b() == biometricCard) {

            // Get the card NBT data
            NBTTagCompound cardNBT = card.func_77978_p();
            if (cardNBT == null) {
                return null;
            }

            // If the tag has no profile info, return null
            if (!cardNBT.func_74764_b("profile")) {
                return null;
            }

            // Get the profile
            GameProfile profile = NBTUtil.func_152459_a(cardNBT.func_74775_l("profile"));
            if (profile == null) {
                return null;
            }

            // Return the profile ID
            return profile.getId();
        }

        return null;

    }

    /**
     * Total number of items
     */
    public long getTotalItems() {
        return this.itemList.size();
    }

    /**
     * Total number of items processed for the specified player
     */
    public long getProcessedFor(EntityPlayer player) {
        // Find the player
        for (int i = 0; i < MAX_PLAYERS; i++) {
            // Match?
            if (player.func_146103_bH().getId().equals(this.playerIds[i])) {
                // Return the total processed so far
                return this.researchProgress[i];
            }
        }

        // Not found
        return -1;
    }

    /**
     * Contains all player id cards that this aspect scanner is waiting to process.
     */
    public ThEInternalInventory getStoredPlayerCards() {
        return this.storedPlayerCards;
    }

    /**
     * Checks if the specified UUID matches the specified player's unique ID.
     */
    private static boolean isPlayerWithId(UUID playerId, EntityPlayer player) {
        return player.func_110124_au().equals(playerId);
    }

    @Override
    public void onReady() {
        super.onReady();
        this.listen();
    }

    /**
     * Listens to the item monitor of the current grid and takes what it holds, unless already listening to it.
     */
    private void listen() {
        try {
            IMEMonitor<IAEItemStack> inventory = this.getProxy().getStorage()
                    .getInventory(AEUtil.getStorageChannel(IItemStorageChannel.class));
            if (inventory != this.monitor) {
                if (this.monitor != null) {
                    this.monitor.removeListener(this);
                }
                this.monitor = inventory;
                inventory.addListener(this, inventory);
                this.onListUpdate();
            }
        } catch (GridAccessException e) {
            // Not on a grid yet
        }
    }

    /**
     * Adds the item type of the stack to the list, if it was never seen before.
     */
    private void addItem(IAEItemStack stack) {
        if (stack.getStackSize() <= 0) {
            return;
        }

        ItemReference item = new ItemReference(stack.createItemStack());
        if (this.seenItems.add(item)) {
            this.itemList.add(item);
            this.func_70296_d();
        }
    }

    @Override
    public boolean isValid(Object verificationToken) {
        return verificationToken == this.monitor && this.getProxy().getNode() != null;
    }

    @Override
    public void postChange(IBaseMonitor<IAEItemStack> monitor, Iterable<IAEItemStack> change, IActionSource actionSource) {
        for (IAEItemStack stack : change) {
            this.addItem(stack);
        }
    }

    @Override
    public void onListUpdate() {
        if (this.monitor != null) {
            for (IAEItemStack stack : this.monitor.getStorageList()) {
                this.addItem(stack);
            }
        }
    }

    @Override
    public TickingRequest getTickingRequest(IGridNode node) {
        return new TickingRequest(1, 1, false, false);
    }

    @Override
    public TickRateModulation tickingRequest(IGridNode node, int ticksSinceLastCall) {
        this.listen();

        for (int i = 0; i < MAX_PLAYERS; i++) {
            // A card put in or taken out: (un)bind the slot and start over
            UUID playerId = getPlayerIdFromCard(this.storedPlayerCards.func_70301_a(i));
            if (!Objects.equals(playerId, this.playerIds[i])) {
                this.playerIds[i] = playerId;
                this.researchProgress[i] = 0;
                this.func_70296_d();
            }

            if (playerId == null || this.researchProgress[i] >= this.itemList.size()) {
                continue;
            }

            // Only players who are online can learn
            for (EntityPlayer player : this.field_145850_b.field_73010_i) {
                if (isPlayerWithId(playerId, player)) {
                    this.scan(i, player);
                    break;
                }
            }
        }

        return TickRateModulation.SAME;
    }

    /**
     * Scans the next items of the list for the player of the specified card slot.
     */
    private void scan(int slot, EntityPlayer player) {
        int end = Math.min(this.itemList.size(), this.researchProgress[slot] + SCANS_PER_ITERATION);
        for (; this.researchProgress[slot] < end; this.researchProgress[slot]++) {
            ItemStack stack = this.itemList.get(this.researchProgress[slot]).createStack();
            if (ScanningManager.isThingStillScannable(player, stack)) {
                ScanningManager.scanTheThing(player, stack);
            }
        }
        this.func_70296_d();
    }

    @Override
    public void func_145839_a(NBTTagCompound data) {
        super.func_145839_a(data);
        this.storedPlayerCards.readFromNBT(data);

        NBTTagCompound items = data.func_74775_l("items");
        for (int i = 0; items.func_74764_b("#" + i); i++) {
            ItemStack stack = new ItemStack(items.func_74775_l("#" + i));
            ItemReference item = new ItemReference(stack);
            if (!stack.func_190926_b() && this.seenItems.add(item)) {
                this.itemList.add(item);
            }
        }

        for (int i = 0; i < MAX_PLAYERS; i++) {
            this.playerIds[i] = getPlayerIdFromCard(this.storedPlayerCards.func_70301_a(i));
            this.researchProgress[i] = data.func_74762_e("progress" + i);
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound data) {
        super.func_189515_b(data);
        this.storedPlayerCards.writeToNBT(data);

        NBTTagCompound items = new NBTTagCompound();
        for (int i = 0; i < this.itemList.size(); i++) {
            items.func_74782_a("#" + i, this.itemList.get(i).createStack().func_77955_b(new NBTTagCompound()));
        }
        data.func_74782_a("items", items);

        for (int i = 0; i < MAX_PLAYERS; i++) {
            data.func_74768_a("progress" + i, this.researchProgress[i]);
        }
        return data;
    }

    /**
     * An item type on the network: an item and its metadata, which is what Thaumcraft scans.
     */
    private static final class ItemReference {

        private final Item item;

        private final int meta;

        private ItemReference(ItemStack stack) {
            this.item = stack.func_77973_b();
            this.meta = stack.func_77952_i();
        }

        private ItemStack createStack() {
            return new ItemStack(this.item, 1, this.meta);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ItemReference && ((ItemReference) other).item == this.item
                    && ((ItemReference) other).meta == this.meta;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.item) * 31 + this.meta;
        }
    }
}
