// Stand-in for Forge's FMLJavaModLoadingContext (not the real Forge class): gives the constructed mod its bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {

    public static FMLJavaModLoadingContext get() { return new FMLJavaModLoadingContext(); }

    public IEventBus getModEventBus() { return ModLoadingContext.get().getModEventBus(); }
}
