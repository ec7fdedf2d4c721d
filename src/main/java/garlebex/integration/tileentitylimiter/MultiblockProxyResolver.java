package garlebex.integration.tileentitylimiter;

import com.prototype.tileentitylimiter.managment.LimitProxyResolver;

import javax.annotation.Nullable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import garlebex.tile.TileMultiblockProxy;

/**
 * Resolves a multiblock proxy tile to the position of its master, so limit
 * lookups on a proxy are routed to the multiblock core. Any other tile
 * resolves to {@code null}.
 */
public final class MultiblockProxyResolver implements LimitProxyResolver
{

	@Override
	@Nullable
	public BlockPos resolveCore( final World world, final BlockPos pos, final TileEntity tile )
	{
		if( !( tile instanceof TileMultiblockProxy ) )
		{
			return null;
		}
		return ( (TileMultiblockProxy) tile ).getMasterPos();
	}
}
