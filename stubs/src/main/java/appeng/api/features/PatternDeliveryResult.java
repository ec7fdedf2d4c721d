// Stand-in for AE2: how sending an encoded pattern to a machine went.
package appeng.api.features;

public enum PatternDeliveryResult {
	DELIVERED, NO_MACHINE, NO_ROOM
}
