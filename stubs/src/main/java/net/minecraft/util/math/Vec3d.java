// Stand-in for Minecraft 1.12.2: a double vector.
package net.minecraft.util.math;

public class Vec3d {
    public final double field_72450_a, field_72448_b, field_72449_c;

    public Vec3d(double x, double y, double z) { this.field_72450_a = x; this.field_72448_b = y; this.field_72449_c = z; }

    public Vec3d func_72441_c(double x, double y, double z) { return new Vec3d(this.field_72450_a + x, this.field_72448_b + y, this.field_72449_c + z); }
    public Vec3d func_178787_e(Vec3d v) { return this.func_72441_c(v.field_72450_a, v.field_72448_b, v.field_72449_c); }
    public Vec3d func_186678_a(double s) { return new Vec3d(this.field_72450_a * s, this.field_72448_b * s, this.field_72449_c * s); }
    public double func_72436_e(Vec3d v) { double x = v.field_72450_a - this.field_72450_a, y = v.field_72448_b - this.field_72448_b, z = v.field_72449_c - this.field_72449_c; return x * x + y * y + z * z; }
}
