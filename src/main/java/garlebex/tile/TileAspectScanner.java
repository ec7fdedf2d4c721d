package garlebex.tile;

import appeng.api.AEApi;
import appeng.api.networking.ticking.IGridTickable;
import appeng.api.storage.IMEMonitorHandlerReceiver;
import appeng.api.storage.data.IAEItemStack;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;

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
}
