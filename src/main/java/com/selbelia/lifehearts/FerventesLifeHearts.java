/*
 * Hooks the mod into Forge when it is built and handles the server side of a player's session. The
 * constructor puts this instance and RitualCancellationEvents on the Forge event bus. It also
 * registers the common config and the network, and puts the item and creative-tab registers on the
 * mod bus. At login the player's data is set up on first join, then any pending revival held in
 * the level's ban data is applied and saved. A player still marked perma-dead with nothing pending
 * gets the kick message and no client sync. Logout cancels that player's ritual, and the end of
 * each server tick advances rituals in every level.
 */
package com.selbelia.lifehearts;

import com.selbelia.lifehearts.commands.LifeCommands;
import com.selbelia.lifehearts.config.LifeConfig;
import com.selbelia.lifehearts.data.LifeBanData;
import com.selbelia.lifehearts.data.LifeData;
import com.selbelia.lifehearts.data.LifeDataManager;
import com.selbelia.lifehearts.events.RitualCancellationEvents;
import com.selbelia.lifehearts.items.ModCreativeTabs;
import com.selbelia.lifehearts.network.LifeNetwork;
import com.selbelia.lifehearts.registry.ModItems;
import com.selbelia.lifehearts.ritual.RitualManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(FerventesLifeHearts.MOD_ID)
public class FerventesLifeHearts {

    public static final String MOD_ID = "ferventes_life_hearts";

    public FerventesLifeHearts() {
        // The mod bus is used only for the deferred item and tab registers below; game events go
        // to MinecraftForge.EVENT_BUS.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // ── Events ──
        MinecraftForge.EVENT_BUS.register(this);
        // Registering the class rather than an instance means only its static @SubscribeEvent
        // methods receive events.
        MinecraftForge.EVENT_BUS.register(RitualCancellationEvents.class);

        // ── Config ──
        ModLoadingContext.get().registerConfig(
            ModConfig.Type.COMMON, LifeConfig.SPEC
        );

        // ── Network ──
        LifeNetwork.register();

        // ── Registrations ──
        ModItems.ITEMS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
    }

    // ── Commands ──
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        LifeCommands.register(event.getDispatcher());
    }

    // ── Player Login : restaurer les données persistées ──
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;

        // Runs before the ban data and life data are read, so a first-time player's record is set
        // up before it is checked.
        LifeDataManager.initializeIfFirstJoin(sp);

        ServerLevel level = sp.m_284548_();
        LifeBanData banData = LifeBanData.get(level);
        LifeData data = LifeDataManager.get(sp);

        // Vérifier si le joueur a un revivement en attente
        LifeBanData.RevivalPayload pending = banData.consumePending(sp.m_20148_());
        // A payload replaces type, count and canon flag and clears perma-death, so the player
        // returns with the lives stored at revival time.
        if (pending != null) {
            data.setType(pending.type);
            data.setCount(pending.count);
            data.setHasCanon(pending.hasCanon);
            data.setPermaDead(false);

            // Saved before the message and the sync, so the persisted data matches what the client
            // is sent.
            LifeDataManager.save(sp, data);
            sp.m_213846_(Component.m_237115_("life.message.revived"));
        } else if (data.isPermaDead()) {
            // Sécurité : s'il se reconnecte sans pending mais est PermaDead
            sp.f_8906_.m_9942_(Component.m_237115_("life.message.permadead_kick"));
            // Returning skips syncToClient, so no life state is sent for a perma-dead player.
            return;
        }

        // Reached both after a revival and on an ordinary login.
        LifeDataManager.syncToClient(sp);
    }

    // ── Player Logout ──
    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // Cancels the ritual keyed by the leaving player, so RitualManager does not keep
            // running it without them.
            RitualManager.cancelPlayerRitual(sp.m_20148_());
        }
    }

    // ── Server Tick (rituals) ──
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires in both START and END phases, so filtering on END advances rituals
        // once per tick rather than twice.
        if (event.phase == TickEvent.Phase.END) {
            // Every loaded level is ticked, so rituals advance in all dimensions.
            for (ServerLevel level : event.getServer().m_129785_()) {
                RitualManager.tick(level);
            }
        }
    }
}
