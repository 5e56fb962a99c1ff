// Stand-in for Minecraft's GuiGraphicsExtractor: a screen of some size that records what is drawn on it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public record Draw(String kind, Identifier texture, int width, int height, int color) {
        @Override
        public String toString() {
            return kind + (texture == null ? "" : " " + texture) + " " + width + "x" + height
                    + String.format(" #%08X", color);
        }
    }

    private final int width;
    private final int height;
    private final List<Draw> draws = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    /**
     * Records only size and color, with no position; reversed corners give a negative size, where
     * the game fills the same rectangle.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        draws.add(new Draw("fill", null, x2 - x1, y2 - y1, color));
    }

    public void blit(RenderPipelines.Pipeline pipeline, Identifier texture, int x, int y, float u, float v, int width,
            int height, int textureWidth, int textureHeight, int color) {
        draws.add(new Draw("blit " + pipeline.name(), texture, width, height, color));
    }

    public List<Draw> getDraws() {
        return draws;
    }
}
