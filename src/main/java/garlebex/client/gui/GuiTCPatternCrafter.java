/*
 * Pattern crafter screen that draws two clamped resource bars, hint sprites over empty pattern
 * slots, and ghost items for an empty book or upgrade slot. Hovering shows bar tooltips or an
 * aspect strip. It also changes how slots draw: pattern slots show their output with an AE-style
 * count, and enlarged slots draw scaled and are hit-tested over their enlarged area. func_146977_a
 * records the slot being drawn in drawingEnlargedSlot, and func_146981_a, when called for that
 * same slot, draws the hover highlight itself, so the two rely on being called in that order for
 * each slot.
 */
package garlebex.client.gui;

import appeng.client.render.StackSizeRenderer;
import appeng.util.item.AEItemStack;

import org.lwjgl.opengl.GL11;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.items.wrapper.EmptyHandler;

import thaumcraft.api.aspects.AspectList;

import garlebex.client.InfusionAspectOverlay;
import garlebex.container.ContainerTCPatternCrafter;
import garlebex.container.slot.EnlargedSlot;
import garlebex.container.slot.SlotPattern;

/**
 * Client GUI for the Thaumcraft pattern crafter: two resource bars and a book/upgrade status column.
 */
public class GuiTCPatternCrafter extends GuiBase {

    /**
     * Bar positions are relative to the GUI origin, and both bars take their fill from texture
     * column 0, at rows 246 and 251.
     */
    private static final int FIRST_BAR_X = 30, FIRST_BAR_Y = 118, FIRST_BAR_V = 246;
    private static final int SECOND_BAR_X = 30, SECOND_BAR_Y = 129, SECOND_BAR_V = 251;
    private static final int BAR_W = 106, BAR_H = 5;

    /**
     * Grey multiplier applied to ghost items.
     */
    private static final float GHOST_GREY = 0.6F;

    /**
     * Empty pattern sprite in the background texture, shown over empty pattern slots.
     */
    private static final int PATTERN_HINT_U = 240, PATTERN_HINT_V = 0, PATTERN_HINT_SIZE = 16;

    /**
     * Renders stack counts of pattern outputs.
     */
    private static final StackSizeRenderer STACK_SIZE_RENDERER = new StackSizeRenderer();

    private final ResourceLocation bg;
    private final ContainerTCPatternCrafter container;

    /**
     * Enlarged slot currently being drawn by {@link #func_146977_a}, consulted by {@link #func_146981_a}; {@code null} otherwise.
     */
    private Slot drawingEnlargedSlot = null;

    /**
     * The screen is fixed at 222 by 241. The background texture comes from the caller, so one
     * class serves any texture with the same layout.
     */
    public GuiTCPatternCrafter(ContainerTCPatternCrafter container, ResourceLocation bg) {
        super(container);
        this.container = container;
        this.bg = bg;
        this.field_146999_f = 222;
        this.field_147000_g = 241;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        this.field_146297_k.func_110434_K().func_110577_a(this.bg);
        func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);

        // Container fills are clamped to 0..106 pixels before drawing: 150 draws 106 and -3 draws
        // nothing.
        int first = Math.max(0, Math.min(BAR_W, this.container.getFirstBarFill()));
        int second = Math.max(0, Math.min(BAR_W, this.container.getSecondBarFill()));
        func_73729_b(this.field_147003_i + FIRST_BAR_X, this.field_147009_r + FIRST_BAR_Y, 0, FIRST_BAR_V, first, BAR_H);
        func_73729_b(this.field_147003_i + SECOND_BAR_X, this.field_147009_r + SECOND_BAR_Y, 0, SECOND_BAR_V, second, BAR_H);

        drawEmptyPatternHints();
    }

    /**
     * Draws the blank-pattern hint over every empty pattern slot.
     */
    private void drawEmptyPatternHints() {
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        for (final Slot slot : this.container.field_75151_b) {
            // Only SlotPattern slots without a stack get the hint. Positions add guiLeft and
            // guiTop because this runs in the untranslated background pass.
            if ((slot instanceof SlotPattern) && !slot.func_75216_d()) {
                func_73729_b(this.field_147003_i + slot.field_75223_e, this.field_147009_r + slot.field_75221_f, PATTERN_HINT_U,
                        PATTERN_HINT_V, PATTERN_HINT_SIZE, PATTERN_HINT_SIZE);
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);

        // func_146978_c takes the GUI-relative bar rectangle and absolute mouse coordinates. The
        // first bar is checked first, so at most one tooltip shows.
        if (func_146978_c(FIRST_BAR_X, FIRST_BAR_Y, BAR_W, BAR_H, mouseX, mouseY)) {
            // Pending aspects are shown as a strip; otherwise a text tooltip with the bar's value
            final AspectList remaining = this.container.getResourceBarAspects();
            if (remaining != null) {
                // The strip sits 18 pixels above the cursor but no higher than 2 pixels below the
                // GUI's top edge: mouseY 20 with guiTop 10 gives 12 instead of 2.
                final int stripY = Math.max(this.field_147009_r + 2, mouseY - 18);
                InfusionAspectOverlay.drawAspectStrip(remaining, mouseX + 8, stripY);
            } else {
                final int total = this.container.getResourceBarTotal();
                Object arg;
                // Integer.MAX_VALUE marks an unlimited resource and shows an infinity sign. A
                // positive total shows current over total, such as "40 / 100", and zero or less
                // falls back to the first bar's percentage.
                if (total == Integer.MAX_VALUE) {
                    arg = "∞";
                } else if (total > 0) {
                    arg = this.container.getResourceBarCurrent() + " / " + total;
                } else {
                    arg = this.container.getFirstBarPercent();
                }
                func_146279_a(I18n.func_135052_a(this.container.getResourceBarLabelKey(), arg), mouseX, mouseY);
            }
        } else if (func_146978_c(SECOND_BAR_X, SECOND_BAR_Y, BAR_W, BAR_H, mouseX, mouseY)) {
            func_146279_a(I18n.func_135052_a("gui.garlebex.bar.progress", this.container.getSecondBarPercent()), mouseX, mouseY);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        super.func_146979_b(mouseX, mouseY);
        // Ghost book / upgrade hints in the status column; upgrades cycle once per second.
        if (this.container.isBookEmpty()) {
            // Foreground coordinates are relative to the GUI, and both ghost items are drawn at 24
            // pixels. If the knowledge book item is not registered, the lookup gives null and
            // nothing is drawn.
            final Item book = Item.func_111206_d("thaumcraft:knowledge_book");
            if (book != null) {
                drawGhostItem(new ItemStack(book), 82, 78, 24);
            }
        }
        if (this.container.isUpgradeEmpty()) {
            final ItemStack[] cards = this.container.getGhostUpgrades();
            if (cards.length > 0) {
                // One card is shown per whole second, using the time in seconds modulo the card
                // count: with 3 cards, second count 7 shows card 1 and the next second shows card
                // 2.
                final ItemStack card = cards[(int) ((System.currentTimeMillis() / 1000L) % cards.length)];
                if (!card.func_190926_b()) {
                    drawGhostItem(card, 118, 78, 24);
                }
            }
        }
    }

    /**
     * Draws {@code stack} at {@code size} px at ({@code x},{@code y}), darkened by {@link #GHOST_GREY} and overlaid with a
     * translucent patch of the background texture.
     */
    private void drawGhostItem(final ItemStack stack, final int x, final int y, final int size) {
        // Depth testing is on and both GUI z levels are raised to 50 so the item and the quads
        // after it stack in a fixed order. The depth test is switched to GL_GREATER for both quads
        // and only put back to GL_LEQUAL at the end, where both z levels also return to 0 so later
        // drawing is unaffected.
        GlStateManager.func_179126_j();
        this.field_73735_i = 50.0F;
        this.field_146296_j.field_77023_b = 50.0F;
        if (size == 16) {
            this.field_146296_j.func_184391_a(this.field_146297_k.field_71439_g, stack, x, y);
        } else {
            // Sizes other than 16 scale about (x, y): size 24 gives factor 1.5, and the item is
            // drawn at the shifted origin 0,0.
            final float factor = size / 16.0F;
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(x, y, 0.0F);
            GlStateManager.func_179152_a(factor, factor, 1.0F);
            this.field_146296_j.func_184391_a(this.field_146297_k.field_71439_g, stack, 0, 0);
            GlStateManager.func_179121_F();
        }

        // Multiply the item's pixels by the grey colour
        GlStateManager.func_179143_c(GL11.GL_GREATER);
        GlStateManager.func_179147_l();
        // The result colour is destination times source, and alpha keeps the destination, so a
        // channel of 200 under the 0.6 grey becomes 120.
        GlStateManager.func_179120_a(GL11.GL_DST_COLOR, GL11.GL_ZERO, GL11.GL_ZERO, GL11.GL_ONE);
        GlStateManager.func_179131_c(GHOST_GREY, GHOST_GREY, GHOST_GREY, 1.0F);
        // With texturing off, the quad is a flat vertex colour. Texturing is turned back on and
        // standard alpha blending restored right after.
        GlStateManager.func_179090_x();
        final Tessellator tess = Tessellator.func_178181_a();
        final BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181705_e);
        // The quad corners are at z 50, going from bottom-left round to top-left, and cover
        // exactly the size by size item area.
        buf.func_181662_b(x, y + size, 50.0D).func_181675_d();
        buf.func_181662_b(x + size, y + size, 50.0D).func_181675_d();
        buf.func_181662_b(x + size, y, 50.0D).func_181675_d();
        buf.func_181662_b(x, y, 50.0D).func_181675_d();
        tess.func_78381_a();
        GlStateManager.func_179098_w();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // Translucent background overlay over the item area
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.7F);
        // The background texture is bound again because item rendering binds its own atlas. The
        // 70%-alpha patch from u 155, v 114 is drawn at z 45.
        this.field_146297_k.func_110434_K().func_110577_a(bg);
        this.field_73735_i = 45.0F;
        func_73729_b(x, y, 155, 114, size, size);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179143_c(GL11.GL_LEQUAL);
        this.field_73735_i = 0.0F;
        this.field_146296_j.field_77023_b = 0.0F;
    }

    /**
     * Enlarged slots are hit-tested over their enlarged footprint. While the slot itself is being drawn, the hover highlight is drawn
     * here and {@code false} is returned so the default highlight is skipped.
     */
    @Override
    public boolean func_146981_a(final Slot slot, final int mouseX, final int mouseY) {
        if (!(slot instanceof EnlargedSlot)) {
            return super.func_146981_a(slot, mouseX, mouseY);
        }

        // The footprint is 16 times the factor, rounded up: factor 1.5 gives 24 and factor 1.3
        // gives 21.
        final int size = (int) Math.ceil(16.0F * ((EnlargedSlot) slot).getEnlargementFactor());
        final boolean over = func_146978_c(slot.field_75223_e, slot.field_75221_f, size, size, mouseX, mouseY);

        // This matches only when called right after this slot was drawn. In that case the screen's
        // hovered-slot field is set by hand, the highlight is drawn over the enlarged area, and
        // false stops the default 16-pixel highlight. Other callers get the plain hit result.
        if (slot == this.drawingEnlargedSlot) {
            if (over) {
                this.field_147006_u = slot;
                drawEnlargedSlotHighlight(slot);
            }
            return false;
        }
        return over;
    }

    /**
     * Draws the hover highlight over the enlarged slot footprint.
     */
    private void drawEnlargedSlotHighlight(final Slot slot) {
        final float factor = ((EnlargedSlot) slot).getEnlargementFactor();
        // The far edges are rounded up the same way as the hit test, so the highlight and the hit
        // area match.
        final int x2 = (int) Math.ceil(slot.field_75223_e + 16.0F * factor);
        final int y2 = (int) Math.ceil(slot.field_75221_f + 16.0F * factor);

        // Lighting and depth are turned off and alpha writes masked, so the translucent fill lies
        // over the item without changing the framebuffer alpha. All three are restored afterwards.
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179135_a(true, true, true, false);
        func_73733_a(slot.field_75223_e, slot.field_75221_f, x2, y2, 0x80FFFFFF, 0x80FFFFFF);
        GlStateManager.func_179135_a(true, true, true, true);
        GlStateManager.func_179145_e();
        GlStateManager.func_179126_j();
    }

    /**
     * Pattern slots with an output are drawn showing that output plus its stack size; enlarged slots are drawn scaled.
     */
    @Override
    public void func_146977_a(final Slot slot) {
        // This is set for every slot drawn, and null for non-enlarged ones, so func_146981_a only
        // reacts to the slot just drawn.
        this.drawingEnlargedSlot = (slot instanceof EnlargedSlot) ? slot : null;
        if (slot instanceof SlotPattern) {
            final ItemStack output = ((SlotPattern) slot).getPatternOutput();
            // A pattern with an output is drawn through a display-only slot showing that output,
            // and its count is then drawn by the AE renderer at the real slot position. The early
            // return means such a slot is not scaled even if it is also enlarged.
            if (!output.func_190926_b()) {
                super.func_146977_a(new PatternOutputSlot(slot, output));
                STACK_SIZE_RENDERER.renderStackSize(this.field_146289_q, AEItemStack.fromItemStack(output), slot.field_75223_e,
                        slot.field_75221_f);
                return;
            }
        }
        if (slot instanceof EnlargedSlot) {
            final float factor = ((EnlargedSlot) slot).getEnlargementFactor();
            GlStateManager.func_179094_E();
            // Translating, scaling and translating back keeps the slot's top-left corner fixed:
            // with factor 1.5 a slot at (10, 20) keeps its corner there and grows to 24 pixels. z
            // is scaled too.
            GlStateManager.func_179109_b(slot.field_75223_e, slot.field_75221_f, 0.0F);
            GlStateManager.func_179152_a(factor, factor, factor);
            GlStateManager.func_179109_b(-slot.field_75223_e, -slot.field_75221_f, 0.0F);
            super.func_146977_a(slot);
            GlStateManager.func_179121_F();
        } else {
            super.func_146977_a(slot);
        }
    }

    @Override
    protected ResourceLocation getGuiBackground() {
        return this.bg;
    }

    /**
     * Display-only slot that shows a pattern's output at the position of the real slot (see {@link #func_146977_a}).
     */
    private static final class PatternOutputSlot extends SlotItemHandler {

        private final ItemStack display;

        PatternOutputSlot(final Slot delegate, final ItemStack display) {
            // The slot is backed by EmptyHandler, so it holds no real items; only the index and
            // position come from the real slot.
            super(EmptyHandler.INSTANCE, delegate.getSlotIndex(), delegate.field_75223_e, delegate.field_75221_f);
            // Working on a copy leaves the pattern's own output stack untouched when the count is
            // forced to 1 for display.
            this.display = display.func_77946_l(); // count is rendered separately
            this.display.func_190920_e(1);
        }

        @Override
        public ItemStack func_75211_c() {
            return this.display;
        }

        @Override
        public boolean func_75216_d() {
            // This reports a stack whenever the output is non-empty, which lets the default slot
            // drawing render it.
            return !this.display.func_190926_b();
        }
    }
}
