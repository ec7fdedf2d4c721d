/*
 * Turns a use of the matrix item into a multiblock placement. It picks an anchor from the clicked
 * block, asks BlockMEInfusionMatrix for the structure center relative to the player, and refuses
 * unless that volume is clear. Only when world.field_72995_K is false does it set the block,
 * record the owner, assemble the structure and play the sound. After that, one item is taken
 * unless the player's field_75098_d flag is set.
 */
package garlebex.item;

import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import garlebex.block.BlockMEInfusionMatrix;
import garlebex.tile.TileMEInfusionMatrix;

/**
 * Places the matrix at the center of its structure volume and assembles the
 * multiblock around it, failing if the volume is not clear.
 */
public class ItemBlockMEInfusionMatrix extends ThEItemBlock
{

	public ItemBlockMEInfusionMatrix( final BlockMEInfusionMatrix block )
	{
		super( block );
	}

	@Override
	public EnumActionResult func_180614_a( final EntityPlayer player, final World world, final BlockPos pos,
									   final EnumHand hand, final EnumFacing facing, final float hitX,
									   final float hitY, final float hitZ )
	{
		ItemStack held = player.func_184586_b( hand );
		// An empty held stack returns FAIL before the world is read.
		if( held.func_190926_b() )
		{
			return EnumActionResult.FAIL;
		}

		IBlockState clicked = world.func_180495_p( pos );
		// The anchor is the clicked position when the clicked block's check on it passes;
		// otherwise it is the neighbour one step along the clicked face.
		BlockPos anchor = clicked.func_177230_c().func_176200_f( world, pos ) ? pos : pos.func_177972_a( facing );

		// The permission check runs at the anchor, which can differ from the center computed next.
		if( !player.func_175151_a( anchor, facing, held ) )
		{
			return EnumActionResult.FAIL;
		}

		BlockPos center = BlockMEInfusionMatrix.structureCenter( anchor, player );
		// If the volume is not clear, the method returns FAIL with nothing placed and nothing
		// consumed.
		if( !BlockMEInfusionMatrix.volumeClear( world, center, null ) )
		{
			return EnumActionResult.FAIL;
		}

		if( !world.field_72995_K )
		{
			world.func_180501_a( center, this.field_150939_a.func_176223_P(), 11 );
			TileEntity te = world.func_175625_s( center );
			// The tile is only set up when the block at center produced a TileMEInfusionMatrix.
			if( te instanceof TileMEInfusionMatrix )
			{
				// record the placer before assembly
				( (TileMEInfusionMatrix) te ).initOwner( player );
				( (TileMEInfusionMatrix) te ).assembleMultiblock();
			}
			SoundType snd = this.field_150939_a.getSoundType( this.field_150939_a.func_176223_P(), world, center, player );
			// Volume is the mean of the sound's first value and 1, and pitch is scaled by 0.8; for
			// example 1.0 and 1.0 give 1.0 and 0.8.
			world.func_184133_a( null, center, snd.func_185841_e(), SoundCategory.BLOCKS,
				( snd.func_185843_a() + 1.0F ) / 2.0F, snd.func_185847_b() * 0.8F );
		}

		// This runs on both sides, so SUCCESS is returned even where nothing was placed.
		if( !player.field_71075_bZ.field_75098_d )
		{
			held.func_190918_g( 1 );
		}
		return EnumActionResult.SUCCESS;
	}
}
