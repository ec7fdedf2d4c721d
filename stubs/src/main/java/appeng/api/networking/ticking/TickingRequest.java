// Stand-in for AE2: the tick rate a machine asks for when it joins a grid.
package appeng.api.networking.ticking;

public class TickingRequest {
	public final int minTickRate, maxTickRate;
	public final boolean isSleeping, canBeAlerted;

	public TickingRequest(final int min, final int max, final boolean sleeping, final boolean alertable) {
		this.minTickRate = min;
		this.maxTickRate = max;
		this.isSleeping = sleeping;
		this.canBeAlerted = alertable;
	}
}
