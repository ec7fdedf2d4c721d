// Stand-in for Thaumcraft 6: the aspects (tag, colour, image, components), looked up by tag.
package thaumcraft.api.aspects;

import java.util.LinkedHashMap;
import net.minecraft.util.ResourceLocation;

public class Aspect {
	public static final LinkedHashMap<String, Aspect> aspects = new LinkedHashMap<>();
	/**
	 * Only these twelve aspects exist in this stub, and Thaumcraft 6 defines many more, so other
	 * tags give null from getAspect here.
	 */
	public static final Aspect AIR = new Aspect("aer", 0xffff7e), EARTH = new Aspect("terra", 0x56c000),
			FIRE = new Aspect("ignis", 0xff5a01), WATER = new Aspect("aqua", 0x3cd4fc), ORDER = new Aspect("ordo", 0xd5d4ec),
			ENTROPY = new Aspect("perditio", 0x404040), VOID = new Aspect("vacuos", 0x888888, AIR, ENTROPY),
			LIGHT = new Aspect("lux", 0xffffc0, AIR, FIRE), MOTION = new Aspect("motus", 0xcdccf4, AIR, ORDER),
			CRYSTAL = new Aspect("vitreus", 0x80ffff, EARTH, AIR), LIFE = new Aspect("victus", 0xde0005, EARTH, WATER),
			METAL = new Aspect("metallum", 0xb5b5cd, EARTH, ORDER);

	private final String tag;
	private final int color;
	private final Aspect[] components;
	private final ResourceLocation image;

	public Aspect(String tag, int color, Aspect... components) {
		this.tag = tag;
		this.color = color;
		this.components = components.length == 0 ? null : components;
		this.image = new ResourceLocation("thaumcraft", "textures/aspects/" + tag + ".png");
		aspects.put(tag, this);
	}

	public static Aspect getAspect(String tag) { return aspects.get(tag); }
	public String getTag() { return tag; }
	public int getColor() { return color; }
	public ResourceLocation getImage() { return image; }
	public Aspect[] getComponents() { return components; }

	@Override
	public String toString() { return tag; }
}
