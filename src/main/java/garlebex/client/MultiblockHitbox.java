package garlebex.client;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Geometry helpers for the multi-block hitbox.
 *
 * Takes a list of master-relative AABBs and translates it into world space for collision,
 * ray tracing and selection.
 */
public final class MultiblockHitbox
{

    private MultiblockHitbox()
    {
    }

    /** Every hitbox translated to world space by the master position. */
    public static List<AxisAlignedBB> worldBoxes( List<AxisAlignedBB> boxes, BlockPos master )
    {
        final List<AxisAlignedBB> out = new ArrayList<AxisAlignedBB>( boxes.size() );
        for( AxisAlignedBB b : boxes )
            out.add( b.func_72317_d( master.func_177958_n(), master.func_177956_o(), master.func_177952_p() ) );
        return out;
    }

    /** The union of every world sub-box, or the master's block box if there are none. */
    public static AxisAlignedBB bounds( List<AxisAlignedBB> boxes, BlockPos master )
    {
        AxisAlignedBB union = null;
        for( AxisAlignedBB b : boxes )
            union = union == null ? b : union.func_111270_a( b );
        if( union == null )
            return new AxisAlignedBB( master );
        return union.func_72317_d( master.func_177958_n(), master.func_177956_o(), master.func_177952_p() );
    }

    /** Adds every sub-box that intersects {@code entityBox} to {@code out} so movement collides per sub-box. */
    public static void addCollision( List<AxisAlignedBB> boxes, BlockPos master, AxisAlignedBB entityBox, List<AxisAlignedBB> out )
    {
        for( AxisAlignedBB wb : worldBoxes( boxes, master ) )
            if( entityBox.func_72326_a( wb ) )
                out.add( wb );
    }

    /** Composite ray trace over all sub-boxes; the nearest hit is reported at {@code resultPos}. */
    @Nullable
    public static RayTraceResult rayTrace( final List<AxisAlignedBB> boxes, final BlockPos master, final BlockPos resultPos, final Vec3d start, final Vec3d end )
    {
        RayTraceResult best = null;
        double bestSq = Double.MAX_VALUE;
        for( AxisAlignedBB wb : worldBoxes( boxes, master ) )
        {
            final RayTraceResult r = wb.func_72327_a( start, end );
            if( r != null )
            {
                final double d = start.func_72436_e( r.field_72307_f );
                if( d < bestSq )
                {
                    bestSq = d;
                    best = r;
                }
            }
        }
        return best == null ? null : new RayTraceResult( best.field_72307_f, best.field_178784_b, resultPos );
    }

    /**
     * The nearest world sub-box hit between {@code start} and {@code end}, or {@code null} when no
     * sub-box is hit.
     */
    @Nullable
    public static AxisAlignedBB hitBox( List<AxisAlignedBB> boxes, BlockPos master, Vec3d start, Vec3d end )
    {
        AxisAlignedBB hit = null;
        double bestSq = Double.MAX_VALUE;
        for( AxisAlignedBB wb : worldBoxes( boxes, master ) )
        {
            final RayTraceResult r = wb.func_72327_a( start, end );
            if( r != null )
            {
                final double d = start.func_72436_e( r.field_72307_f );
                if( d < bestSq )
                {
                    bestSq = d;
                    hit = wb;
                }
            }
        }
        return hit;
    }

    /** The sub-box under the player's crosshair (slightly grown), or the whole bounds if none. Client-side highlight only. */
    @SideOnly(Side.CLIENT)
    public static AxisAlignedBB selectedBox( List<AxisAlignedBB> boxes, BlockPos master )
    {
        final EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        if( player != null )
        {
            final Vec3d eye = player.func_174824_e( 1F );
            final Vec3d end = eye.func_178787_e( player.func_70676_i( 1F ).func_186678_a( 8.0 ) );
            final AxisAlignedBB hit = hitBox( boxes, master, eye, end );
            if( hit != null )
                return hit.func_186662_g( 0.002F );
        }

        return bounds( boxes, master );
    }

}
