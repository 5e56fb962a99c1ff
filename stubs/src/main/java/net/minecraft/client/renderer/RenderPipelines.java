// Stand-in for Minecraft's RenderPipelines: the pipelines the mod draws with, by name.
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public static final Pipeline VIGNETTE = new Pipeline("vignette");

    private RenderPipelines() {}

    public record Pipeline(String name) {
    }
}
