package garlebex.client;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import thaumcraft.client.lib.events.RenderEventHandler;

/**
 * Draws an essentia particle stream between the core of a multiblock and one of four pylons,
 * using Thaumcraft's RenderEventHandler.
 *
 * The pylons sit 4 blocks above the master, offset by 2 blocks on x and z towards each corner;
 * the core is 2 blocks above the master.
 */
@SideOnly(Side.CLIENT)
public final class EssencePullFX
{

    // x/z offsets of the four pylons from the master.
    private static final int[][] PYLON_XZ = {
            {
                    2, 2
            },
            {
                    2, -2
            },
            {
                    -2, 2
            },
            {
                    -2, -2
            }
            };

    public static final int PYLON_COUNT = PYLON_XZ.length;

    private EssencePullFX()
    {
    }

    /**
     * Spawns one essentia particle stream between the given pylon and the master's core.
     * Does nothing if the world is null or the pylon index is out of range.
     *
     * @param worldObj
     *            world the particle is spawned in.
     * @param masterPos
     *            world position of the master block; pylons are offset from here.
     * @param pylon
     *            index 0 to PYLON_COUNT-1 into the pylon offsets.
     * @param color
     *            particle color.
     */
    public static void draw( World worldObj, BlockPos masterPos, int pylon, int color )
    {
        if( worldObj == null || pylon < 0 || pylon >= PYLON_XZ.length )
            return;

        final int[] xz = PYLON_XZ[pylon];
        final BlockPos pylonTop = masterPos.func_177982_a( xz[0], 4, xz[1] );
        final BlockPos core = masterPos.func_177982_a( 0, 2, 0 );
        RenderEventHandler.addEssentiaParticle( core, pylonTop, color, 1 );
    }
}
