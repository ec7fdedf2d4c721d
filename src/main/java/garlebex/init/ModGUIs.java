package garlebex.init;

/**
 * The mod's GUIs; the ordinal is the Forge GUI id.
 */
public enum ModGUIs
{
	ASPECT_SCANNER,
	ME_ARCANE_WORKBENCH,
	ME_INFUSION_MATRIX
}
