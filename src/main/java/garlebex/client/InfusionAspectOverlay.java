package garlebex.client;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.client.config.GuiUtils;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.crafting.InfusionRecipe;

import garlebex.integration.thaumcraft.TCCraftingManager;

/**
 * Draws the aspects required by the infusion recipe matching a set of inputs on the GUI.
 */
@SideOnly(Side.CLIENT)
public final class InfusionAspectOverlay
{

    /* Left edge and width of the area the aspect rows are centred in. */
    private static final int AREA_X = 221;

    private static final int AREA_W = 124;

    /* Top of the required-aspects block. */
    private static final int AREA_Y = 125;

    private static final int SPACING = 18;

    /* Recipe-resolution cache, so we don't re-run the recipe lookup every frame. */
    private static String lastSig = null;

    private static InfusionRecipe lastRecipe = null;

    private InfusionAspectOverlay()
    {
    }

    /**
     * Renders the row of aspects with a tooltip-style background, starting at a fixed point.
     *
     * @param aspects the aspects to draw, sorted by amount; ignored if null or empty.
     * @param x starting x screen coordinate (left edge).
     * @param y top y screen coordinate.
     */
    public static void drawAspectStrip( AspectList aspects, int x, int y )
    {
        if( aspects == null )
            return;

        final Aspect[] sorted = aspects.getAspectsSortedByAmount();
        if( sorted.length == 0 )
            return;

        final Minecraft mc = Minecraft.func_71410_x();

        GlStateManager.func_179097_i();
        drawTooltipBox( x, y, sorted.length * SPACING - 2, 16 );
        for( int i = 0; i < sorted.length; i++ )
            drawAspect( mc, sorted[i], aspects.getAmount( sorted[i] ), x + i * SPACING, y );
        GlStateManager.func_179126_j();
    }

    private static void drawTooltipBox( final int x, final int y, final int w, final int h )
    {
        final int z = 300;
        final int colorBg = 0xF0100010;
        final int colorBorderTop = 0x505000FF;
        final int colorBorderBottom = 0x5028007F;

        GuiUtils.drawGradientRect( z, x - 3, y - 4, x + w + 3, y - 3, colorBg, colorBg );
        GuiUtils.drawGradientRect( z, x - 3, y + h + 3, x + w + 3, y + h + 4, colorBg, colorBg );
        GuiUtils.drawGradientRect( z, x - 3, y - 3, x + w + 3, y + h + 3, colorBg, colorBg );
        GuiUtils.drawGradientRect( z, x - 4, y - 3, x - 3, y + h + 3, colorBg, colorBg );
        GuiUtils.drawGradientRect( z, x + w + 3, y - 3, x + w + 4, y + h + 3, colorBg, colorBg );

        GuiUtils.drawGradientRect( z, x - 3, y - 2, x - 2, y + h + 2, colorBorderTop, colorBorderBottom );
        GuiUtils.drawGradientRect( z, x + w + 2, y - 2, x + w + 3, y + h + 2, colorBorderTop, colorBorderBottom );
        GuiUtils.drawGradientRect( z, x - 3, y - 3, x + w + 3, y - 2, colorBorderTop, colorBorderTop );
        GuiUtils.drawGradientRect( z, x - 3, y + h + 2, x + w + 3, y + h + 3, colorBorderBottom, colorBorderBottom );
    }

    /**
     * Resolves the recipe from the inputs, then renders its required aspects. No-op
     * if no recipe resolves or it lists no aspects.
     *
     * @param inputs index 0 is the central item, the rest are the components. null or empty
     *               slots are tolerated.
     */
    public static void draw( ItemStack[] inputs )
    {
        if( inputs == null || inputs.length == 0 || inputs[0] == null || inputs[0].func_190926_b() )
            return;

        final ItemStack central = inputs[0];
        final List<ItemStack> components = new ArrayList<ItemStack>();
        for( int i = 1; i < inputs.length; i++ )
        {
            if( inputs[i] != null && !inputs[i].func_190926_b() )
                components.add( inputs[i] );
        }

        final InfusionRecipe recipe = resolve( central, components );
        if( recipe == null || recipe.aspects == null )
            return;

        final Aspect[] aspects = recipe.aspects.getAspectsSortedByAmount();
        if( aspects.length == 0 )
            return;

        final Minecraft mc = Minecraft.func_71410_x();
        final int perRow = 6;

        for( int i = 0; i < aspects.length; i++ )
        {
            final int col = i % perRow;
            final int row = i / perRow;
            final int countThisRow = Math.min( perRow, aspects.length - row * perRow );
            final int x = AREA_X + ( AREA_W - countThisRow * SPACING ) / 2 + col * SPACING;
            final int y = AREA_Y + row * SPACING;

            drawAspect( mc, aspects[i], recipe.aspects.getAmount( aspects[i] ), x, y );
        }
    }

    private static InfusionRecipe resolve( ItemStack central, List<ItemStack> components )
    {
        final StringBuilder sb = new StringBuilder();
        sb.append( central.func_77973_b().getRegistryName() ).append( '#' ).append( central.func_77952_i() );
        for( ItemStack c : components )
            sb.append( '|' ).append( c.func_77973_b().getRegistryName() ).append( '#' ).append( c.func_77952_i() );
        final String sig = sb.toString();

        if( !sig.equals( lastSig ) )
        {
            lastSig = sig;
            lastRecipe = TCCraftingManager.findInfusionRecipe( components, central );
        }

        return lastRecipe;
    }

    private static void drawAspect( Minecraft mc, Aspect aspect, int amount, int x, int y )
    {
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();

        mc.field_71446_o.func_110577_a( aspect.getImage() );
        Color c = new Color( aspect.getColor() );
        GlStateManager.func_179131_c( c.getRed() / 255.0F, c.getGreen() / 255.0F, c.getBlue() / 255.0F, 1.0F );
        Gui.func_146110_a( x, y, 0, 0, 16, 16, 16.0F, 16.0F );

        GlStateManager.func_179131_c( 1.0F, 1.0F, 1.0F, 1.0F );
        if( amount > 1 )
        {
            GlStateManager.func_179094_E();
            GlStateManager.func_179139_a( 0.5, 0.5, 0.5 );
            String s = Integer.toString( amount );
            mc.field_71466_p.func_175063_a( s, ( x + 16 ) * 2 - mc.field_71466_p.func_78256_a( s ), ( y + 12 ) * 2, 0xFFFFFF );
            GlStateManager.func_179121_F();
        }

        GlStateManager.func_179121_F();
    }

}
