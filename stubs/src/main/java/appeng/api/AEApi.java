// Stand-in for AE2: the API root (storage channels, cell and pattern-provider registries, item definitions).
package appeng.api;

import appeng.api.definitions.IItemDefinition;
import appeng.api.features.IPatternProvider;
import appeng.api.storage.ICellHandler;
import appeng.api.storage.ICellInventoryHandler;
import appeng.api.storage.ISaveProvider;
import appeng.api.storage.IStorageChannel;
import appeng.api.storage.data.IAEStack;
import appeng.items.tools.ItemBiometricCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.item.ItemStack;

public final class AEApi {
	private static final AEApi INSTANCE = new AEApi();
	private final Storage storage = new Storage();
	private final Registries registries = new Registries();
	private final Definitions definitions = new Definitions();

	public static AEApi instance() {
		return INSTANCE;
	}

	public Storage storage() {
		return this.storage;
	}

	public Registries registries() {
		return this.registries;
	}

	public Definitions definitions() {
		return this.definitions;
	}

	public static final class Storage {
		private final Map<Class<?>, IStorageChannel<?>> channels = new HashMap<>();

		public <T extends IAEStack<T>, C extends IStorageChannel<T>> void registerStorageChannel(final Class<C> type, final C channel) {
			this.channels.put(type, channel);
		}

		/**
		 * An unregistered channel class gives null here, whereas AE2's storage helper throws
		 * IllegalArgumentException.
		 */
		public <C extends IStorageChannel<?>> C getStorageChannel(final Class<C> type) {
			return type.cast(this.channels.get(type));
		}
	}

	public static final class Registries {
		private final CellRegistry cells = new CellRegistry();
		private final PatternProviders providers = new PatternProviders();

		public CellRegistry cell() {
			return this.cells;
		}

		public PatternProviders patternProviders() {
			return this.providers;
		}
	}

	public static final class CellRegistry {
		private final List<ICellHandler> handlers = new ArrayList<>();

		public void addCellHandler(final ICellHandler h) {
			if (!this.handlers.contains(h)) this.handlers.add(h);
		}

		public <T extends IAEStack<T>> ICellInventoryHandler<T> getCellInventory(final ItemStack is, final ISaveProvider host,
				final IStorageChannel<T> channel) {
			for (final ICellHandler h : this.handlers) {
				final ICellInventoryHandler<T> inv = is.func_190926_b() ? null : h.getCellInventory(is, host, channel);
				if (inv != null) return inv;
			}
			return null;
		}
	}

	public static final class PatternProviders {
		private final Map<String, IPatternProvider> byId = new LinkedHashMap<>();

		public void register(final IPatternProvider p) {
			this.byId.put(p.getId(), p);
		}

		public IPatternProvider getById(final String id) {
			return this.byId.get(id);
		}
	}

	public static final class Definitions {
		public Definitions items() {
			return this;
		}

		public IItemDefinition biometricCard() {
			return () -> Optional.ofNullable(ItemBiometricCard.INSTANCE);
		}
	}
}
