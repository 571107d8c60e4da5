/*
 * Applies the life-loss rules when a server player dies, and carries life data onto the new player
 * entity made after a death or a dimension return. onPlayerDeath first drops repeated death events
 * using two persistent-data markers. It then picks a branch by the killer and the victim's life
 * type, updates the LifeData, saves it, syncs it to the client and sends a coloured private
 * message. onPlayerClone clears those markers after a death, so the next death is handled, and
 * moves the stored life-data compound across.
 */
package com.selbelia.lifehearts.events;

import com.selbelia.lifehearts.FerventesLifeHearts;
import com.selbelia.lifehearts.data.LifeData;
import com.selbelia.lifehearts.data.LifeDataManager;
import com.selbelia.lifehearts.data.LifeType;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = FerventesLifeHearts.MOD_ID)
public class LifeEvents {

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Robustly handle ticks: if server tick is unknown (-1), do not treat as same event
            int currentTick = player.m_20194_() != null ? player.m_20194_().m_129921_() : -1;
            // flh_lastDeathTick holds the tick of the last handled event. With ticks 500 and 500,
            // the second event returns at the next line. A tick of -1 is still stored but never
            // matches, because of the currentTick >= 0 test.
            long lastTick = player.getPersistentData().m_128454_("flh_lastDeathTick");
            if (currentTick >= 0 && lastTick == currentTick) return;
            player.getPersistentData().m_128356_("flh_lastDeathTick", currentTick);
            // flh_deathHandled stops every later event, even one on another tick, until
            // onPlayerClone removes it after a death.
            if (player.getPersistentData().m_128471_("flh_deathHandled")) return;
            player.getPersistentData().m_128379_("flh_deathHandled", true);

            LifeData data = LifeDataManager.get(player);
            // A permanently dead player loses nothing more and gets no message.
            if (data.isPermaDead()) return;

            DamageSource src = event.getSource();
            // When the source gives no entity, both instanceof checks are false, so the death
            // counts as natural causes below.
            Entity attacker = src.m_7639_();
            boolean attackerIsLiving = attacker instanceof LivingEntity;
            boolean attackerIsPlayer = attacker instanceof ServerPlayer;
            boolean attackerIsReaper = attackerIsPlayer && LifeDataManager.get((ServerPlayer) attacker).isReaper();

            boolean normalLifeLost = false;
            LifeType lostType = data.getType(); // Save type before it gets changed

            // Reaper kills skip the type-based immunity rules, and both reaper paths return before
            // the shared handling below.
            if (attackerIsReaper) {
                // A player with the REAPER life type killed this player.
                if (data.hasCanon()) {
                    // The Reaper takes the canon first.
                    data.removeAll();
                    data.setPermaDead(true);
                    LifeDataManager.save(player, data);
                    LifeDataManager.syncToClient(player);

                    // Only this call passes true, so only this message is dark red; all others are
                    // gold.
                    sendPrivateDeathMessage(player, Component.m_237110_("life.death.reaper_kill", player.m_7755_().getString()), true);

                    // The kick goes through execute and is skipped when f_8906_ is null.
                    player.m_20194_().execute(() -> {
                        if (player.f_8906_ != null) {
                            player.f_8906_.m_9942_(Component.m_237115_("life.message.permadead_kick"));
                        }
                    });
                    return;
                } else {
                    // Without a canon, the Reaper takes one normal life.
                    data.removeOneNormal();
                    // A reaper kill that takes the last normal life (count 1 to 0) makes the death
                    // permanent and queues the same kick as the canon case.
                    if (data.getCount() == 0) {
                        data.setPermaDead(true);
                        sendPrivateDeathMessage(player, Component.m_237110_("life.death.permadead", player.m_7755_().getString()), false);
                        player.m_20194_().execute(() -> {
                            if (player.f_8906_ != null) player.f_8906_.m_9942_(Component.m_237115_("life.message.permadead_kick"));
                        });
                        
                    } else {
                         sendPrivateDeathMessage(player, Component.m_237110_("life.death.lost_life", player.m_7755_().getString(), lostType.id()), false);                      
                    }
                    LifeDataManager.save(player, data);
                    LifeDataManager.syncToClient(player);
                    return;
                }
            }

            // A living killer costs SOUL and HEART one life, and any other cause costs PURE and
            // HEART one. Every other combination is immune and leaves the count as it was.
            // Example: a PURE player killed by a mob is immune, but the same player killed by a
            // fall loses a life.
            boolean isImmune = false;
            if (attackerIsLiving) {
                if (data.getType() == LifeType.SOUL || data.getType() == LifeType.HEART) {
                    data.removeOneNormal();
                    normalLifeLost = true;
                } else {
                    isImmune = true;
                }
            } else { // Natural causes
                if (data.getType() == LifeType.PURE || data.getType() == LifeType.HEART) {
                    data.removeOneNormal();
                    normalLifeLost = true;
                } else {
                    isImmune = true;
                }
            }

            // Zero lives after a costly death makes the player permanently dead, and a held canon
            // is removed and reported first. Example: a HEART player with 1 life killed by a mob
            // drops to 0, loses any canon and is kicked. An immune player never enters this
            // branch, even at zero.
            if (data.getCount() == 0 && !isImmune) {
                if (data.hasCanon()) {
                    data.removeCanon();
                    sendPrivateDeathMessage(player, Component.m_237110_("life.death.canon_deleted", player.m_7755_().getString()), false);
                }
                data.setPermaDead(true);
                sendPrivateDeathMessage(player, Component.m_237110_("life.death.permadead", player.m_7755_().getString()), false);
                player.m_20194_().execute(() -> {
                    if (player.f_8906_ != null) player.f_8906_.m_9942_(Component.m_237115_("life.message.permadead_kick"));
                });
            } else if (normalLifeLost) {
                sendPrivateDeathMessage(player, Component.m_237110_("life.death.lost_life", player.m_7755_().getString(), lostType.id()), false);
            } else if (isImmune) {
                sendPrivateDeathMessage(player, Component.m_237110_("life.death.immune", player.m_7755_().getString(), lostType.id()), false);
            }

            // Every path that does not return early, immunity included, ends with the save and
            // client sync.
            LifeDataManager.save(player, data);
            LifeDataManager.syncToClient(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // The markers are cleared only for death clones, so a return from the End leaves them
            // as they are.
            if (event.isWasDeath()) {
                // Clean only death-related temporary markers on respawn/return from death
                sp.getPersistentData().m_128473_("flh_deathHandled");
                sp.getPersistentData().m_128473_("flh_lastDeathTick");
            }

            // Preserve life data across death and the return from the End
            var original = event.getOriginal();
            // The compound is written to the new player only when the original's is non-empty, so
            // an original without life data leaves the new player's data unchanged.
            CompoundTag origTag = original.getPersistentData().m_128469_("ferventes_life_hearts");
            if (!origTag.m_128456_()) {
                sp.getPersistentData().m_128365_("ferventes_life_hearts", origTag.m_6426_());
            }
        }
    }

    /**
     * Colours the message dark red for reaper kills and gold otherwise, then sends it to the given
     * player only.
     */
    private static void sendPrivateDeathMessage(ServerPlayer player, Component message, boolean isReaper) {
        var msg = message.m_6881_().m_130940_(isReaper ? ChatFormatting.DARK_RED : ChatFormatting.GOLD);
        player.m_213846_(msg);
    }
}
