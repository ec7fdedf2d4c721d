// Stand-in for AE2: thrown when a machine is not on a grid.
package appeng.me;

public class GridAccessException extends Exception {
}
