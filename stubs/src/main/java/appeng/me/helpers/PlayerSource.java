// Stand-in for AE2: a player (through a machine) as the source of a storage operation.
package appeng.me.helpers;

import appeng.api.networking.security.IActionHost;

import java.util.Optional;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerSource extends MachineSource {
	private final EntityPlayer player;

	public PlayerSource(final EntityPlayer player, final IActionHost via) {
		super(via);
		this.player = player;
	}

	@Override
	public Optional<EntityPlayer> player() {
		return Optional.ofNullable(this.player);
	}
}
