// Stand-in for AE2: who caused a storage operation.
package appeng.api.networking.security;

import java.util.Optional;

import net.minecraft.entity.player.EntityPlayer;

public interface IActionSource {
	Optional<EntityPlayer> player();

	Optional<IActionHost> machine();
}
