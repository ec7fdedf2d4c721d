// Stand-in for AE2: the cable look a host shows on a side.
package appeng.api.util;

public enum AECableType {
	NONE, GLASS, COVERED, SMART, DENSE
}
