// Stand-in for AE2: a machine as the source of a storage operation.
package appeng.me.helpers;

import appeng.api.networking.security.IActionHost;
import appeng.api.networking.security.IActionSource;

import java.util.Optional;

import net.minecraft.entity.player.EntityPlayer;

public class MachineSource implements IActionSource {
	private final IActionHost host;

	public MachineSource(final IActionHost host) {
		this.host = host;
	}

	@Override
	public Optional<EntityPlayer> player() {
		return Optional.empty();
	}

	@Override
	public Optional<IActionHost> machine() {
		return Optional.ofNullable(this.host);
	}
}
