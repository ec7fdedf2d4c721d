// Stand-in for AE2: what a ticking machine wants next.
package appeng.api.networking.ticking;

public enum TickRateModulation {
	IDLE, SLOWER, SAME, FASTER, URGENT, SLEEP
}
