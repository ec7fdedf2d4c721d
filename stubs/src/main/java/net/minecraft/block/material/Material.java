// Stand-in for Minecraft 1.12.2: block materials.
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material(), IRON = new Material(), WOOD = new Material(), ROCK = new Material();
    public static final Material field_151573_f = IRON;
}
