// Stand-in for AE2: what happened to an internal inventory slot.
package appeng.util.inv;

public enum InvOperation {
	SET
}
