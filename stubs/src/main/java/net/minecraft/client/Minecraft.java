// Stand-in for Minecraft: the client singleton holding the player, world, crosshair target and render helpers.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.RayTraceResult;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public EntityPlayer field_71439_g;
	public WorldClient field_71441_e;
	public RayTraceResult field_71476_x;
	public TextureManager field_71446_o = new TextureManager();
	public FontRenderer field_71466_p = new FontRenderer();
	public GuiScreen currentScreen;
	private final RenderItem renderItem = new RenderItem();
	private final BlockRendererDispatcher blockRenderer = new BlockRendererDispatcher();
	private final ItemColors itemColors = new ItemColors();

	public static Minecraft func_71410_x() { return INSTANCE; }
	public TextureManager func_110434_K() { return field_71446_o; }
	public RenderItem func_175599_af() { return renderItem; }
	public BlockRendererDispatcher func_175602_ab() { return blockRenderer; }
	public ItemColors getItemColors() { return itemColors; }

	public void displayGuiScreen(GuiScreen gui) {
		currentScreen = gui;
		// Uses a fixed size and never calls the old screen's close hook, unlike the game, which
		// sizes the screen from the window.
		if (gui != null) gui.setWorldAndResolution(this, 427, 240);
	}
}
