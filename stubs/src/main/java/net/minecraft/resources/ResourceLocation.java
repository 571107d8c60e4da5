// Stand-in for Minecraft's ResourceLocation (not the real game class): a namespaced id, "namespace:path".
package net.minecraft.resources;

/**
 * No character checks here; the game rejects invalid ids.
 */
public record ResourceLocation(String namespace, String path) {

    @Override
    public String toString() { return namespace + ":" + path; }
}
