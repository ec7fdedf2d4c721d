// Stand-in for Minecraft 1.12.2: an axis-aligned box with intersection and ray intercept.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class AxisAlignedBB {
    public final double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_72340_a = Math.min(x1, x2); this.field_72338_b = Math.min(y1, y2); this.field_72339_c = Math.min(z1, z2);
        this.field_72336_d = Math.max(x1, x2); this.field_72337_e = Math.max(y1, y2); this.field_72334_f = Math.max(z1, z2);
    }
    public AxisAlignedBB(BlockPos pos) { this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1); }
    public AxisAlignedBB(BlockPos a, BlockPos b) { this(a.func_177958_n(), a.func_177956_o(), a.func_177952_p(), b.func_177958_n(), b.func_177956_o(), b.func_177952_p()); }

    public AxisAlignedBB func_72317_d(double x, double y, double z) { return new AxisAlignedBB(this.field_72340_a + x, this.field_72338_b + y, this.field_72339_c + z, this.field_72336_d + x, this.field_72337_e + y, this.field_72334_f + z); }
    public AxisAlignedBB offset(BlockPos p) { return this.func_72317_d(p.func_177958_n(), p.func_177956_o(), p.func_177952_p()); }
    public AxisAlignedBB func_186662_g(double d) { return new AxisAlignedBB(this.field_72340_a - d, this.field_72338_b - d, this.field_72339_c - d, this.field_72336_d + d, this.field_72337_e + d, this.field_72334_f + d); }
    public AxisAlignedBB func_111270_a(AxisAlignedBB o) {
        return new AxisAlignedBB(Math.min(this.field_72340_a, o.field_72340_a), Math.min(this.field_72338_b, o.field_72338_b), Math.min(this.field_72339_c, o.field_72339_c),
                Math.max(this.field_72336_d, o.field_72336_d), Math.max(this.field_72337_e, o.field_72337_e), Math.max(this.field_72334_f, o.field_72334_f));
    }
    public boolean func_72326_a(AxisAlignedBB o) {
        return this.field_72340_a < o.field_72336_d && this.field_72336_d > o.field_72340_a && this.field_72338_b < o.field_72337_e
                && this.field_72337_e > o.field_72338_b && this.field_72339_c < o.field_72334_f && this.field_72334_f > o.field_72339_c;
    }

    // Nearest crossing of the segment start-end with one of the six faces, or null.
    public RayTraceResult func_72327_a(Vec3d start, Vec3d end) {
        double[] s = {start.field_72450_a, start.field_72448_b, start.field_72449_c}, e = {end.field_72450_a, end.field_72448_b, end.field_72449_c};
        double[] min = {this.field_72340_a, this.field_72338_b, this.field_72339_c}, max = {this.field_72336_d, this.field_72337_e, this.field_72334_f};
        EnumFacing[][] faces = {{EnumFacing.WEST, EnumFacing.EAST}, {EnumFacing.DOWN, EnumFacing.UP}, {EnumFacing.NORTH, EnumFacing.SOUTH}};
        double best = Double.MAX_VALUE;
        RayTraceResult hit = null;
        for (int axis = 0; axis < 3; axis++) {
            // Only an exactly equal coordinate skips an axis; Minecraft also skips one whose
            // squared change is below about 1e-7.
            if (e[axis] == s[axis]) continue;
            for (int side = 0; side < 2; side++) {
                double t = ((side == 0 ? min[axis] : max[axis]) - s[axis]) / (e[axis] - s[axis]);
                if (t < 0 || t > 1 || t >= best) continue;
                double[] p = {s[0] + (e[0] - s[0]) * t, s[1] + (e[1] - s[1]) * t, s[2] + (e[2] - s[2]) * t};
                boolean inside = true;
                for (int o = 0; o < 3; o++) if (o != axis && (p[o] < min[o] || p[o] > max[o])) inside = false;
                if (inside) { best = t; hit = new RayTraceResult(new Vec3d(p[0], p[1], p[2]), faces[axis][side]); }
            }
        }
        return hit;
    }
}
