/*
 * Describes the runic matrix as fourteen axis-aligned boxes in coordinates relative to a master
 * block, and answers outline, collision and ray-trace queries against them. worldBoxes shifts
 * every box by the master position, and addCollision, rayTrace and hitBox all build on it; bounds
 * unions the boxes before shifting. rotated turns the same boxes about the master block's vertical
 * centre line for a facing, but the world-space queries here read BOXES as declared. BOXES is a
 * shared public array, so writing into it changes every later query.
 */
package garlebex.client;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

/**
 * Shared multi-box hitbox of the runic matrix model, used for outlines, collision and ray tracing.
 */
public final class RunicMatrixHitbox {

    /**
     * Private constructor: the class only holds static helpers.
     */
    private RunicMatrixHitbox() {
    }

    /**
     * Component boxes in block-relative coordinates.
     */
    public static final AxisAlignedBB[] BOXES = new AxisAlignedBB[]{
            // base plate
            new AxisAlignedBB(-3.25, 0, -3.25, 4.25, 0.5625, 4.25),
            // central cylinder
            new AxisAlignedBB(-0.25, 1.8125, -0.25, 1.25, 3.3125, 1.25),
            // 4 corner posts
            new AxisAlignedBB(2, 0.4375, 2, 2.875, 4.375, 2.875),
            new AxisAlignedBB(2, 0.4375, -1.875, 2.875, 4.375, -1.0),
            new AxisAlignedBB(-1.875, 0.4375, 2, -1.0, 4.375, 2.875),
            new AxisAlignedBB(-1.875, 0.4375, -1.875, -1.0, 4.375, -1.0),
            // 8 outer panels
            new AxisAlignedBB(4.125, 0, 1.875, 5.0, 1.375, 2.75),
            new AxisAlignedBB(4.125, 0, -1.75, 5.0, 1.375, -0.875),
            new AxisAlignedBB(-4.0, 0, 1.875, -3.125, 1.375, 2.75),
            new AxisAlignedBB(-4.0, 0, -1.75, -3.125, 1.375, -0.875),
            new AxisAlignedBB(1.875, 0, 4.125, 2.75, 1.375, 5.0),
            new AxisAlignedBB(-1.75, 0, 4.125, -0.875, 1.375, 5.0),
            new AxisAlignedBB(1.875, 0, -4.0, 2.75, 1.375, -3.125),
            new AxisAlignedBB(-1.75, 0, -4.0, -0.875, 1.375, -3.125),};

    /**
     * {@link #BOXES} rotated horizontally (y preserved) for the given facing; null or north returns the boxes unchanged.
     */
    public static AxisAlignedBB[] rotated(EnumFacing facing) {
        // For null and NORTH the shared BOXES array itself is returned, not a new one. Any other
        // facing gets a new array; UP and DOWN boxes come out unchanged through rotateY's default
        // branch.
        if (facing == null || facing == EnumFacing.NORTH) {
            return BOXES;
        }
        AxisAlignedBB[] out = new AxisAlignedBB[BOXES.length];
        for (int i = 0; i < BOXES.length; i++) {
            out[i] = rotateY(BOXES[i], facing);
        }
        return out;
    }

    /**
     * All component boxes offset to world coordinates, given the master position.
     */
    public static List<AxisAlignedBB> worldBoxes(BlockPos master) {
        // Each box is shifted by the master's integer x, y and z, so a post from x 2 to 2.875 at
        // master x 10 lands at 12 to 12.875. The list is rebuilt on every call.
        List<AxisAlignedBB> out = new ArrayList<>(BOXES.length);
        for (AxisAlignedBB b : BOXES) {
            out.add(b.func_72317_d(master.func_177958_n(), master.func_177956_o(), master.func_177952_p()));
        }
        return out;
    }

    /**
     * Union of all component boxes at world coordinates, for broad AABB queries.
     */
    public static AxisAlignedBB bounds(BlockPos master) {
        // u starts null and takes the first box as is. BOXES is never empty, so u is non-null
        // after the loop, and the union spans x and z from -4.0 to 5.0 (the outer panels) and y
        // from 0 to 4.375 (the posts).
        AxisAlignedBB u = null;
        for (AxisAlignedBB b : BOXES) {
            u = (u == null) ? b : u.func_111270_a(b);
        }
        return u.func_72317_d(master.func_177958_n(), master.func_177956_o(), master.func_177952_p());
    }

    /**
     * Adds each world component box that intersects {@code entityBox} to {@code out}.
     */
    public static void addCollision(BlockPos master, AxisAlignedBB entityBox, List<AxisAlignedBB> out) {
        // Each world box is tested separately, so an entity in a gap between posts gets no box,
        // where the single union from bounds would block it.
        for (AxisAlignedBB wb : worldBoxes(master)) {
            if (entityBox.func_72326_a(wb)) {
                out.add(wb);
            }
        }
    }

    /**
     * Ray trace against the component boxes, returning the closest hit with its face. {@code resultPos} is the block position
     * to report.
     */
    @Nullable
    public static RayTraceResult rayTrace(BlockPos master, BlockPos resultPos, Vec3d start, Vec3d end) {
        RayTraceResult best = null;
        double bestSq = Double.MAX_VALUE;
        // Hits are ordered by squared distance from start, which gives the same order as true
        // distance without a square root. On an exact tie the earlier box in BOXES wins, because
        // the test is strict.
        for (AxisAlignedBB wb : worldBoxes(master)) {
            RayTraceResult r = wb.func_72327_a(start, end);
            if (r == null) {
                continue;
            }
            double d = start.func_72436_e(r.field_72307_f);
            if (d < bestSq) {
                bestSq = d;
                best = r;
            }
        }
        if (best == null) {
            return null;
        }
        // The hit point and face come from the nearest box, but a new result is built so the
        // reported block is resultPos rather than whatever the per-box intercept carries.
        return new RayTraceResult(best.field_72307_f, best.field_178784_b, resultPos);
    }

    /**
     * The closest intersected component box along the ray (world coords).
     */
    @Nullable
    public static AxisAlignedBB hitBox(BlockPos master, Vec3d start, Vec3d end) {
        AxisAlignedBB hit = null;
        double bestSq = Double.MAX_VALUE;
        // This is the same nearest-hit search as rayTrace, but it keeps the world box itself
        // instead of a result; it returns null when no box is crossed.
        for (AxisAlignedBB wb : worldBoxes(master)) {
            RayTraceResult r = wb.func_72327_a(start, end);
            if (r == null) {
                continue;
            }
            double d = start.func_72436_e(r.field_72307_f);
            if (d < bestSq) {
                bestSq = d;
                hit = wb;
            }
        }
        return hit;
    }

    /**
     * Rotates about the vertical line through (0.5, 0.5) of the block. All four x/z corners are
     * turned and their min and max taken, since a quarter turn swaps which corner is minimal. For
     * EAST a corner offset (dx, dz) maps to (-dz, dx): the post at x 2..2.875, z 2..2.875 has
     * offsets 1.5..2.375 and becomes x -1.875..-1.0, z 2..2.875, the footprint of another post. y
     * is kept, and facing must be non-null because the switch would throw.
     */
    private static AxisAlignedBB rotateY(AxisAlignedBB box, EnumFacing facing) {
        double[] xs = new double[]{box.field_72340_a, box.field_72336_d};
        double[] zs = new double[]{box.field_72339_c, box.field_72334_f};
        double minX = Double.MAX_VALUE, minZ = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;
        for (double cx : xs) {
            for (double cz : zs) {
                double dx = cx - 0.5;
                double dz = cz - 0.5; // block-centered offset
                double rx, rz;
                switch (facing) {
                    case EAST:
                        rx = 0.5 - dz;
                        rz = 0.5 + dx;
                        break;
                    case SOUTH:
                        rx = 0.5 - dx;
                        rz = 0.5 - dz;
                        break;
                    case WEST:
                        rx = 0.5 + dz;
                        rz = 0.5 - dx;
                        break;
                    default:
                        rx = cx;
                        rz = cz;
                        break;
                }
                minX = Math.min(minX, rx);
                maxX = Math.max(maxX, rx);
                minZ = Math.min(minZ, rz);
                maxZ = Math.max(maxZ, rz);
            }
        }
        return new AxisAlignedBB(minX, box.field_72338_b, minZ, maxX, box.field_72337_e, maxZ);
    }
}
