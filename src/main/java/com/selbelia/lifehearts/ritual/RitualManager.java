/*
 * Tracks timed rituals in a static concurrent map keyed by a random ritual id. startRitual first
 * removes any ritual the same player already runs, then stores a new state and returns its id.
 * tick(level) walks the map, handling only rituals in that level's dimension: it drops cancelled
 * ones and those whose initiator is offline, has changed dimension or has left the five-block
 * radius, then counts a tick, plays sounds and particles, and at the duration queues onComplete.
 * Queued callbacks run only after the walk ends.
 */
package com.selbelia.lifehearts.ritual;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class RitualManager {
    
    // Active rituals by ritual ID
    private static final Map<UUID, RitualState> activeRituals = new ConcurrentHashMap<>();
    
    /**
     * Holds one ritual's fixed setup plus its progress; only ticksElapsed and the cancelled flag
     * change after construction.
     */
    public static class RitualState {
        public final UUID ritualId;
        public final UUID initiatorId;
        public final RitualType type;
        public final Vec3 center;
        public final ResourceKey<Level> dimension;
        public int ticksElapsed;
        public final int duration;
        public final Runnable onComplete;
        /**
         * Set through cancel(); the entry is not removed then but on the next tick call for its
         * dimension, which skips all its effects and its callback.
         */
        private boolean cancelled = false;
        
        public RitualState(UUID ritualId, UUID initiatorId, RitualType type, Vec3 center, 
                          ResourceKey<Level> dimension, int duration, Runnable onComplete) {
            this.ritualId = ritualId;
            this.initiatorId = initiatorId;
            this.type = type;
            this.center = center;
            this.dimension = dimension;
            this.duration = duration;
            this.onComplete = onComplete;
            this.ticksElapsed = 0;
        }
        
        public void cancel() {
            this.cancelled = true;
        }
        
        public boolean isCancelled() {
            return cancelled;
        }
    }
    
    public enum RitualType {
        REINCARNATION,
        SOUL_SACRIFICE
    }
    
    /**
     * Start a new ritual
     */
    public static UUID startRitual(UUID initiatorId, RitualType type, Vec3 center, 
                                   ResourceKey<Level> dimension, int durationTicks, 
                                   Runnable onComplete) {
        
        // Cancel any existing ritual for this player
        cancelPlayerRitual(initiatorId);
        
        // The ritual is keyed by a new random id rather than by the player id, so callers must
        // keep the returned id to use cancelRitual.
        UUID ritualId = UUID.randomUUID();
        RitualState ritual = new RitualState(ritualId, initiatorId, type, center, 
                                            dimension, durationTicks, onComplete);
        activeRituals.put(ritualId, ritual);
        
        return ritualId;
    }
    
    /**
     * Server tick for all rituals
     */
    public static void tick(ServerLevel level) {
        // Collect callbacks of completed rituals to run after iteration
        List<Runnable> completedCallbacks = new ArrayList<>();
        
        // ConcurrentHashMap iterators are weakly consistent and support remove, so entries can be
        // dropped mid-walk; a ritual added during the walk may or may not be visited.
        Iterator<Map.Entry<UUID, RitualState>> it = activeRituals.entrySet().iterator();
        
        while (it.hasNext()) {
            Map.Entry<UUID, RitualState> entry = it.next();
            RitualState ritual = entry.getValue();
            
            // Only process rituals in this dimension
            if (!ritual.dimension.equals(level.m_46472_())) continue;
            
            // Check if cancelled
            if (ritual.isCancelled()) {
                // Removed before the player checks, so a cancelled ritual sends no chat message.
                it.remove();
                continue;
            }
            
            // Get initiator player
            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(ritual.initiatorId);
            if (player == null) {
                // Player disconnected - cancel ritual
                it.remove();
                continue;
            }
            
            // Check if player moved dimension
            if (!player.m_9236_().m_46472_().equals(ritual.dimension)) {
                player.m_213846_(Component.m_237115_("life.ritual.cancelled.dimension"));
                it.remove();
                continue;
            }
            
            // Check if player moved too far from ritual center (5 block radius)
            double distance = player.m_20182_().m_82554_(ritual.center);
            // Strictly greater, so a distance of exactly 5.0 still passes; once exceeded, the
            // ritual ends without running onComplete.
            if (distance > 5.0) {
                player.m_213846_(Component.m_237115_("life.ritual.cancelled.move"));
                it.remove();
                continue;
            }
            
            // Tick the ritual
            ritual.ticksElapsed++;
            
            // Ritual ambient sounds every second
            if (ritual.ticksElapsed % 20 == 0) {
                level.m_6263_(null, ritual.center.f_82479_, ritual.center.f_82480_, ritual.center.f_82481_,
                              SoundEvents.f_12404_, SoundSource.PLAYERS, 0.5f, 1.0f);
            }
            
            // Particle effects every 2 ticks
            if (ritual.ticksElapsed % 2 == 0) {
                // The cast avoids integer division, so 120 of 200 ticks gives 0.6 rather than 0; a
                // duration of 0 gives infinity instead of an exception.
                double progress = (double) ritual.ticksElapsed / ritual.duration;
                
                // Outer ring - rotating and bobbing
                double outerRadius = 3.0;
                int outerCount = 16;
                for (int i = 0; i < outerCount; i++) {
                    // Sixteen points spaced 2π/16 apart, with the whole ring turning 0.08 radians
                    // per tick; since this block runs on even ticks, each draw advances it by
                    // 0.16.
                    double angle = (Math.PI * 2.0 * i / outerCount) + (ritual.ticksElapsed * 0.08);
                    double x = ritual.center.f_82479_ + (outerRadius * Math.cos(angle));
                    double z = ritual.center.f_82481_ + (outerRadius * Math.sin(angle));
                    // Height swings between 0.2 and 0.8 above the center, and adding i gives each
                    // point its own phase, so the ring ripples instead of rising as one.
                    double y = ritual.center.f_82480_ + 0.5 + Math.sin(ritual.ticksElapsed * 0.1 + i) * 0.3;
                    
                    level.m_8767_(ParticleTypes.f_123745_, x, y, z, 1, 
                                      0, 0.05, 0, 0.01);
                }
                
                // Inner ring - rotating the other way
                double innerRadius = 1.5;
                int innerCount = 12;
                for (int i = 0; i < innerCount; i++) {
                    // Subtracting the tick term turns this ring opposite to the outer one, at 0.12
                    // radians per tick.
                    double angle = (Math.PI * 2.0 * i / innerCount) - (ritual.ticksElapsed * 0.12);
                    double x = ritual.center.f_82479_ + (innerRadius * Math.cos(angle));
                    double z = ritual.center.f_82481_ + (innerRadius * Math.sin(angle));
                    double y = ritual.center.f_82480_ + 1.0;
                    
                    level.m_8767_(ParticleTypes.f_123746_, x, y, z, 1, 
                                      0, 0.02, 0, 0.005);
                }
                
                // Vertical energy spiral
                if (ritual.ticksElapsed % 3 == 0) {
                    // Nested inside the even-tick block, this runs only when ticksElapsed is a
                    // multiple of 6, so heights step 0, 0.3, up to 2.7 over each 60-tick cycle and
                    // the radius shrinks from 2.0 to 2.0 - 2.7*0.3 = 1.19 before resetting.
                    double spiralHeight = (ritual.ticksElapsed % 60) * 0.05;
                    double spiralAngle = ritual.ticksElapsed * 0.2;
                    double spiralRadius = 2.0 - (spiralHeight * 0.3);
                    
                    double x = ritual.center.f_82479_ + (spiralRadius * Math.cos(spiralAngle));
                    double z = ritual.center.f_82481_ + (spiralRadius * Math.sin(spiralAngle));
                    double y = ritual.center.f_82480_ + spiralHeight;
                    
                    // Only the particle kind depends on the ritual type; position, count and
                    // spread are shared.
                    if (ritual.type == RitualType.SOUL_SACRIFICE) {
                        level.m_8767_(ParticleTypes.f_123809_, x, y, z, 2, 
                                          0.1, 0.1, 0.1, 0.05);
                    } else {
                        level.m_8767_(ParticleTypes.f_123760_, x, y, z, 2, 
                                          0.1, 0.1, 0.1, 0.05);
                    }
                }
                
                // Pulsing ground ring every 10 ticks
                if (ritual.ticksElapsed % 10 == 0) {
                    double pulseRadius = 2.5;
                    int pulseCount = 20;
                    for (int i = 0; i < pulseCount; i++) {
                        // No tick term here, so the 20 points stay fixed 18 degrees apart on the
                        // ground.
                        double angle = 2.0 * Math.PI * i / pulseCount;
                        double x = ritual.center.f_82479_ + pulseRadius * Math.cos(angle);
                        double z = ritual.center.f_82481_ + pulseRadius * Math.sin(angle);
                        
                        level.m_8767_(ParticleTypes.f_123771_, x, ritual.center.f_82480_ + 0.1, z, 1, 
                                          0, 0, 0, 0);
                    }
                }
                
                // Column of particles at the center after half the duration
                if (progress > 0.5 && ritual.ticksElapsed % 4 == 0) {
                    for (int i = 0; i < 3; i++) {
                        // Three particles at 0, 0.5 and 1.0 above the center form the column.
                        double yOffset = i * 0.5;
                        level.m_8767_(ParticleTypes.f_123810_, 
                                          ritual.center.f_82479_, 
                                          ritual.center.f_82480_ + yOffset, 
                                          ritual.center.f_82481_, 1, 
                                          0.1, 0.1, 0.1, 0.02);
                    }
                }
            }
            
            // Check if ritual is complete
            if (ritual.ticksElapsed >= ritual.duration) {
                // Completion effects
                level.m_6263_(null, ritual.center.f_82479_, ritual.center.f_82480_, ritual.center.f_82481_,
                              SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0f, 1.0f);
                
                // Collect callback to execute after iterator completes
                completedCallbacks.add(ritual.onComplete);
                // Removed in the same pass in which it completes, so a ritual queues its callback
                // at most once.
                it.remove();
            }
        }
        
        // Execute all completion callbacks after iteration is complete
        for (Runnable callback : completedCallbacks) {
            // Each callback has its own try, so one that throws does not stop the rest; since the
            // map walk is over, a callback can start or cancel rituals.
            try {
                callback.run();
            } catch (Exception e) {
                System.err.println("[FerventesLifeHearts] Error executing ritual completion callback: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Cancel a ritual
     */
    public static void cancelRitual(UUID ritualId) {
        // Removes at once, unlike RitualState.cancel, which waits for the next tick; an unknown id
        // changes nothing.
        activeRituals.remove(ritualId);
    }
    
    /**
     * Cancel any ritual for a player
     */
    public static boolean cancelPlayerRitual(UUID playerId) {
        // Removes every ritual whose initiator matches and returns true if at least one was found;
        // startRitual relies on this to keep one ritual per player.
        boolean found = false;
        Iterator<Map.Entry<UUID, RitualState>> it = activeRituals.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, RitualState> entry = it.next();
            if (entry.getValue().initiatorId.equals(playerId)) {
                it.remove();
                found = true;
            }
        }
        return found;
    }
}
