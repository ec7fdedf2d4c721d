/*
 * Loads the mod and checks that its blocks, items and matrix tile entity are registered under
 * their ids with the expected classes, and which items appear in the mod's creative tab.
 */
package garlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraft.util.ResourceLocation;

import org.junit.Test;

import garlebex.block.BlockAspectScanner;
import garlebex.block.BlockMEArcaneWorkbench;
import garlebex.block.BlockMEInfusionMatrix;
import garlebex.block.BlockMultiblockProxy;
import garlebex.init.ModGlobals;
import garlebex.init.ThEItems;
import garlebex.item.ItemBlockMEInfusionMatrix;
import garlebex.tile.TileMEInfusionMatrix;

public class LoadingTest
{
	@Test
	public void loadingTheModRegistersItsBlocksItemsAndTiles()
	{
		// Every lookup below depends on this load and goes by registry id.
		TestGame.load();
		assertTrue( TestGame.block( "garlebex:me_arcane_workbench" ) instanceof BlockMEArcaneWorkbench );
		assertTrue( TestGame.block( "garlebex:me_infusion_matrix" ) instanceof BlockMEInfusionMatrix );
		assertTrue( TestGame.block( "garlebex:multiblock_proxy" ) instanceof BlockMultiblockProxy );
		assertTrue( TestGame.block( "garlebex:aspect_scanner" ) instanceof BlockAspectScanner );
		assertTrue( TestGame.item( "garlebex:me_infusion_matrix" ) instanceof ItemBlockMEInfusionMatrix );
		assertNotNull( TestGame.item( "garlebex:vis_card_t4" ) );
		assertNotNull( TestGame.item( "garlebex:essentia_speed_card" ) );
		// The card is listed in the mod's creative tab, while the dummy aspect item has no tab at
		// all.
		assertEquals( ModGlobals.CREATIVE_TAB, ThEItems.VIS_CARD_T4.func_77640_w() );
		assertNull( ThEItems.DUMMY_ASPECT.func_77640_w() );
		// The tile entity registry maps the matrix's id to its tile class.
		assertEquals( TileMEInfusionMatrix.class, GameRegistry.TILE_ENTITIES.get( new ResourceLocation( "garlebex:me_infusion_matrix" ) ) );
	}
}
