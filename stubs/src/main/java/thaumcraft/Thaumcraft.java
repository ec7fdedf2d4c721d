// Stand-in for Thaumcraft 6: the mod start; registers its items, blocks and the knowledge capability.
package thaumcraft;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;
import thaumcraft.common.items.resources.ItemCrystalEssence;
import thaumcraft.common.items.tools.ItemKnowledgeBook;

@Mod(modid = "thaumcraft")
public class Thaumcraft {
	private final Block[] blocks = { new Block(Material.field_151573_f).setRegistryName("thaumcraft:arcane_workbench"),
			new Block(Material.field_151573_f).setRegistryName("thaumcraft:infusion_matrix") };

	public Thaumcraft() { MinecraftForge.EVENT_BUS.register(this); }

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent e) { ThaumcraftCapabilities.register(); }

	@SubscribeEvent
	public void registerBlocks(RegistryEvent.Register<Block> e) { e.getRegistry().registerAll(blocks); }

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> e) {
		// The thaumometer here is a plain Item that scans nothing, while in Thaumcraft using it
		// scans what the player looks at.
		e.getRegistry().registerAll(new ItemKnowledgeBook().setRegistryName("knowledge_book"), new Item().setRegistryName("thaumometer"),
				new ItemCrystalEssence().setRegistryName("crystal_essence"));
		for (Block b : blocks) e.getRegistry().register(new ItemBlock(b).setRegistryName(b.getRegistryName()));
	}

	@SubscribeEvent
	public void attachKnowledge(AttachCapabilitiesEvent<Entity> e) {
		if (e.getObject() instanceof EntityPlayer) e.addCapability(new ResourceLocation("thaumcraft", "knowledge"), new ThaumcraftCapabilities.Knowledge());
	}
}
