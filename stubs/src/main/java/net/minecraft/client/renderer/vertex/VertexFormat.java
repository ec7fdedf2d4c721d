// Stand-in for Minecraft's VertexFormat: a named marker.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
