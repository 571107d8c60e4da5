// Stand-in for Forge's DeferredRegister (not the real Forge class): entries made and put into their
// registry, as <modid>:<name>, when the register is registered on the mod's bus.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Each supplier runs once, in insertion order, when register(bus) is called.
 */
public class DeferredRegister<T> {
    private final Supplier<Registry<T>> registry;
    private final String modId;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Supplier<Registry<T>> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String modId) {
        return new DeferredRegister<>(() -> registry, modId);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modId) {
        return new DeferredRegister<>(() -> Registry.byKey(key), modId);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modId, name));
        entries.put(object, supplier);
        return object;
    }

    /**
     * The bus is ignored and entries are filled at once, unlike Forge, which waits for the
     * registry event.
     */
    public void register(IEventBus bus) {
        entries.forEach(this::fill);
    }

    @SuppressWarnings("unchecked")
    private <I extends T> void fill(RegistryObject<I> object, Supplier<? extends T> supplier) {
        if (object.value == null) object.value = (I) supplier.get();
        registry.get().register(object.id(), object.value);
    }
}
