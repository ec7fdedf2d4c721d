package garlebex.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import garlebex.client.RunicMatrixHitbox;

/**
 * Maps each multiblock cell to the slice of the runic-matrix hitbox
 * (RunicMatrixHitbox.BOXES) that falls inside it, clipped to the cell and translated to world
 * coordinates.
 *
 * Collision additionally cuts the boxes at COLLISION_MAX_Y. Ray-trace uses the uncut boxes
 * (still clipped to the cell), and selection uses the full, unclipped boxes.
 */
public final class MultiblockHitbox
{

    /** Collision top plane (relative y). Boxes starting at or above it are skipped, taller ones are cut to it. */
    private static final double COLLISION_MAX_Y = 3.0;

    private MultiblockHitbox()
    {
    }

    // boxes of RunicMatrixHitbox.BOXES clipped to the cell and translated to world coordinates.
    private static List<AxisAlignedBB> cellBoxes( BlockPos pos, BlockPos master, boolean collisionClamp )
    {
        final AxisAlignedBB cell = new AxisAlignedBB(
            pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
            pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1 );

        final List<AxisAlignedBB> out = new ArrayList<AxisAlignedBB>();
        for( AxisAlignedBB box : RunicMatrixHitbox.BOXES )
        {
            if( collisionClamp )
            {
                if( box.field_72338_b >= COLLISION_MAX_Y )
                    continue;
                if( box.field_72337_e > COLLISION_MAX_Y )
                    box = new AxisAlignedBB( box.field_72340_a, box.field_72338_b, box.field_72339_c, box.field_72336_d, COLLISION_MAX_Y, box.field_72334_f );
            }

            final AxisAlignedBB world = box.func_72317_d( master.func_177958_n(), master.func_177956_o(), master.func_177952_p() );
            final AxisAlignedBB clip = clip( world, cell );
            if( clip != null )
                out.add( clip );
        }
        return out;
    }

    private static AxisAlignedBB clip( AxisAlignedBB a, AxisAlignedBB b )
    {
        final double minX = Math.max( a.field_72340_a, b.field_72340_a );
        final double minY = Math.max( a.field_72338_b, b.field_72338_b );
        final double minZ = Math.max( a.field_72339_c, b.field_72339_c );
        final double maxX = Math.min( a.field_72336_d, b.field_72336_d );
        final double maxY = Math.min( a.field_72337_e, b.field_72337_e );
        final double maxZ = Math.min( a.field_72334_f, b.field_72334_f );
        return ( minX < maxX && minY < maxY && minZ < maxZ )
            ? new AxisAlignedBB( minX, minY, minZ, maxX, maxY, maxZ )
            : null;
    }

    // ---------- Collision (clamped) ----------

    public static void addCollisionBoxes( BlockPos pos, BlockPos master, AxisAlignedBB entityBox, List<AxisAlignedBB> out )
    {
        for( AxisAlignedBB world : cellBoxes( pos, master, true ) )
            if( entityBox.func_72326_a( world ) )
                out.add( world );
    }

    // ---------- Ray-trace (unclamped, clipped to the cell) ----------

    public static RayTraceResult rayTrace( BlockPos pos, BlockPos master, Vec3d start, Vec3d end )
    {
        RayTraceResult best = null;
        double bestDist = Double.MAX_VALUE;
        for( AxisAlignedBB world : cellBoxes( pos, master, false ) )
        {
            final RayTraceResult hit = world.func_72327_a( start, end );
            if( hit != null )
            {
                final double d = hit.field_72307_f.func_72436_e( start );
                if( d < bestDist )
                {
                    bestDist = d;
                    best = hit;
                }
            }
        }
        return best == null ? null : new RayTraceResult( best.field_72307_f, best.field_178784_b, pos );
    }

    // ---------- Selection (full boxes) ----------

    /**
     * Highlight box for the master: the full world-space sub-box nearest along the player's look
     * vector (up to 7 blocks), or null if none is hit.
     */
    @SideOnly(Side.CLIENT)
    public static AxisAlignedBB selectionBox( BlockPos master, EntityPlayer player )
    {
        final Vec3d start = player.func_174824_e( 1F );
        final Vec3d look = player.func_70676_i( 1F );
        final Vec3d end = start.func_72441_c( look.field_72450_a * 7.0, look.field_72448_b * 7.0, look.field_72449_c * 7.0 );

        AxisAlignedBB best = null;
        double bestDist = Double.MAX_VALUE;
        for( AxisAlignedBB b : RunicMatrixHitbox.BOXES )
        {
            AxisAlignedBB world = b.func_72317_d( master.func_177958_n(), master.func_177956_o(), master.func_177952_p() );
            RayTraceResult hit = world.func_72327_a( start, end );
            if( hit == null )
                continue;
            double d = hit.field_72307_f.func_72436_e( start );
            if( d < bestDist )
            {
                bestDist = d;
                best = world;
            }
        }
        return best;
    }
}
