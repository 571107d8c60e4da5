/*
 * Declares the mod's three items on a deferred item register, each built lazily by its supplier
 * when registration runs rather than when this class loads.
 */
package com.selbelia.lifehearts.registry;

import com.selbelia.lifehearts.FerventesLifeHearts;
import com.selbelia.lifehearts.items.LifeItem;
import com.selbelia.lifehearts.items.ReincarnationTotemItem;
import com.selbelia.lifehearts.items.SoulTotemItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Entries are registered under MOD_ID, so the names below become ids in the mod's namespace.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, FerventesLifeHearts.MOD_ID);

    public static final RegistryObject<Item> LIFE = ITEMS.register("life",
            () -> new LifeItem(new Item.Properties().m_41487_(16)));

    /**
     * Both totems share the same property chain and differ only in Rarity, RARE here and EPIC for
     * the reincarnation totem below.
     */
    public static final RegistryObject<Item> SOUL_TOTEM = ITEMS.register("soul_totem",
            () -> new SoulTotemItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41486_()
                    .m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> REINCARNATION_TOTEM = ITEMS.register("reincarnation_totem",
            () -> new ReincarnationTotemItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41486_()
                    .m_41497_(Rarity.EPIC)));
}
