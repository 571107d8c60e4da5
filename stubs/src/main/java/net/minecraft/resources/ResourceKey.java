// Stand-in for Minecraft's ResourceKey (not the real game class): an id within a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
}
