/*
 * Cancels the ritual of any server player who takes damage and tells them so, using
 * RitualManager's boolean result to decide whether to send a message.
 */
package com.selbelia.lifehearts.events;

import com.selbelia.lifehearts.ritual.RitualManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Handles ritual cancellation when player takes damage
 */
public class RitualCancellationEvents {
    
    @SubscribeEvent
    public static void onPlayerDamage(LivingHurtEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Cancel any ritual the player has activated
            boolean cancelled = RitualManager.cancelPlayerRitual(player.m_20148_());
            // The message is sent only when a ritual was actually cancelled, so other damage stays
            // silent.
            if (cancelled) {
                player.m_213846_(Component.m_237115_("life.ritual.cancelled.damage"));
            }
        }
    }
}
