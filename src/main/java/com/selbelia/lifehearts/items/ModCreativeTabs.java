/*
 * Registers one creative-mode tab for the mod and lists its three items in it.
 */
package com.selbelia.lifehearts.items;

import com.selbelia.lifehearts.FerventesLifeHearts;
import com.selbelia.lifehearts.registry.ModItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    /**
     * A deferred register for creative tabs under the mod id; the tab exists only once this
     * register is attached to the mod event bus.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(BuiltInRegistries.f_279662_.m_123023_(), FerventesLifeHearts.MOD_ID);

    /**
     * The icon and the item list are lambdas, so ModItems entries are read when the tab is built.
     * Items appear as life, soul totem, then reincarnation totem.
     */
    public static final RegistryObject<CreativeModeTab> LIFE_HEARTS_TAB = TABS.register("life_hearts_tab", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.ferventes_life_hearts"))
            .m_257737_(() -> new ItemStack(ModItems.LIFE.get()))
            .m_257501_((params, output) -> {
                output.m_246326_(ModItems.LIFE.get());
                output.m_246326_(ModItems.SOUL_TOTEM.get());
                output.m_246326_(ModItems.REINCARNATION_TOTEM.get());
            })
            .m_257652_());
}
