// Stand-in for Forge's RegistryObject (not the real Forge class): an entry a DeferredRegister fills.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
    private final ResourceLocation id;
    T value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    ResourceLocation id() { return id; }

    public T get() {
        // Throws IllegalStateException here; Forge's get throws NullPointerException with this
        // message.
        if (value == null) throw new IllegalStateException("Registry Object not present: " + id);
        return value;
    }
}
