/*
 * One shared instance hands out block, item and upgrade lookups. Definitions resolve a "garlebex"
 * registry name against the live registries on every call. They therefore find nothing before
 * registration and work afterward. Upgrades maps a card stack to the single machine it fits and
 * that machine's card limit.
 */
package garlebex.api;

import appeng.api.definitions.IBlockDefinition;
import appeng.api.definitions.IItemDefinition;

import java.util.Collections;
import java.util.Optional;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import garlebex.init.ModGlobals;
import garlebex.init.ThEItems;
import garlebex.item.ItemVisCard;
import garlebex.tile.TileMEArcaneWorkbench;
import garlebex.tile.TileMEInfusionMatrix;

/**
 * Entry point to the mod's blocks, items and upgrades.
 *
 */
public final class ThEApi {

    private static final ThEApi INSTANCE = new ThEApi();

    private final Blocks blocks = new Blocks();

    private final Items items = new Items();

    private final Upgrades upgrades = new Upgrades();

    public static ThEApi instance() {
        return INSTANCE;
    }

    public Blocks blocks() {
        return this.blocks;
    }

    public Items items() {
        return this.items;
    }

    public Upgrades upgrades() {
        return this.upgrades;
    }

    public static final class Blocks {

        private final IBlockDefinition aspectScanner = new Definition("aspect_scanner");

        public IBlockDefinition aspectScanner() {
            return this.aspectScanner;
        }
    }

    public static final class Items {

        private final IItemDefinition dummyAspect = new Definition("dummy_aspect");

        // This mod has no terminals: their definitions find nothing.
        private final IItemDefinition arcaneTerminal = new Definition("arcane_terminal");

        private final IItemDefinition essentiaTerminal = new Definition("essentia_terminal");

        public IItemDefinition dummyAspect() {
            return this.dummyAspect;
        }

        public IItemDefinition arcaneTerminal() {
            return this.arcaneTerminal;
        }

        public IItemDefinition essentiaTerminal() {
            return this.essentiaTerminal;
        }
    }

    public static final class Upgrades {

        /**
         * The upgrade that the stack's item is, if any.
         */
        public Optional<IThEUpgrade> getUpgrade(ItemStack stack) {
            // Every tier of vis card fits the arcane workbench, up to
            // TileMEArcaneWorkbench.MAX_VIS_CARDS cards.
            if (stack.func_77973_b() instanceof ItemVisCard) {
                // The lambda is the IThEUpgrade. Its map is rebuilt on each getSupported call, so
                // the machine stack is looked up in the registry at that moment.
                return Optional.of(() -> Collections.singletonMap(machine("me_arcane_workbench"), TileMEArcaneWorkbench.MAX_VIS_CARDS));
            }
            if (stack.func_77973_b() == ThEItems.ESSENTIA_SPEED_CARD) {
                return Optional.of(() -> Collections.singletonMap(machine("me_infusion_matrix"), TileMEInfusionMatrix.MAX_SPEED_CARDS));
            }
            // Any other item, including the item of an empty stack, is no upgrade.
            return Optional.empty();
        }

        private static ItemStack machine(String name) {
            // Builds a one-item stack of this mod's block with the given name, looked up in the
            // block registry.
            return new ItemStack(Block.field_149771_c.func_82594_a(new ResourceLocation(ModGlobals.MOD_ID, name)));
        }
    }

    /**
     * A block or item of this mod, looked up by its registry name; absent when not registered.
     */
    private static final class Definition implements IBlockDefinition {

        private final ResourceLocation id;

        Definition(String name) {
            this.id = new ResourceLocation(ModGlobals.MOD_ID, name);
        }

        @Override
        public Optional<Item> maybeItem() {
            // Looks the item up by its full id string, e.g. "garlebex:dummy_aspect"; a name with
            // no item gives empty.
            return Optional.ofNullable(Item.func_111206_d(this.id.toString()));
        }

        @Override
        public Optional<Block> maybeBlock() {
            final Block block = Block.field_149771_c.func_82594_a(this.id);
            // The block in net.minecraft.init.Blocks.field_150350_a counts as no block, and so
            // does null.
            return block == net.minecraft.init.Blocks.field_150350_a ? Optional.empty() : Optional.ofNullable(block);
        }

        @Override
        public Optional<ItemBlock> maybeItemBlock() {
            // Only an item that is an ItemBlock is returned; a plain item gives empty.
            return this.maybeItem().filter(ItemBlock.class::isInstance).map(ItemBlock.class::cast);
        }
    }
}
