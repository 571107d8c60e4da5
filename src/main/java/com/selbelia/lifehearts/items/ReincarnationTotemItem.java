/*
 * Defines the reincarnation totem. A totem whose stack tag names a bound player is consumed on use
 * to start a REINCARNATION ritual. When the ritual completes, the bound player is reset to the
 * configured starter lives: an online target is updated, saved and synced at once, and an offline
 * one is queued as a pending revive in LifeBanData. The tooltip shows the bound player's name or
 * an unbound note.
 */
package com.selbelia.lifehearts.items;

import com.selbelia.lifehearts.config.LifeConfig;
import com.selbelia.lifehearts.data.LifeBanData;
import com.selbelia.lifehearts.data.LifeData;
import com.selbelia.lifehearts.data.LifeDataManager;
import com.selbelia.lifehearts.data.LifeType;
import com.selbelia.lifehearts.ritual.RitualManager;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ReincarnationTotemItem extends Item {
    public ReincarnationTotemItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.ferventes_life_hearts.reincarnation_totem.tooltip").m_130940_(ChatFormatting.GRAY));
        
        CompoundTag tag = stack.m_41783_();
        // Only the boundPlayer key counts as binding; boundPlayerName is read just for display.
        if (tag != null && tag.m_128441_("boundPlayer")) {
            String playerName = tag.m_128461_("boundPlayerName");
            tooltip.add(Component.m_237110_("item.ferventes_life_hearts.reincarnation_totem.tooltip.bound", playerName).m_130940_(ChatFormatting.GOLD));
        } else {
            tooltip.add(Component.m_237115_("item.ferventes_life_hearts.reincarnation_totem.tooltip.unbound").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // Client calls and non-server players return the stack untouched.
        if (level.f_46443_ || !(player instanceof ServerPlayer sp)) {
            return InteractionResultHolder.m_19098_(stack);
        }
        
        CompoundTag tag = stack.m_41784_();
        // An unbound totem fails with a message and is not consumed.
        if (!tag.m_128441_("boundPlayer")) {
            sp.m_213846_(Component.m_237115_("life.message.totem_not_bound"));
            return InteractionResultHolder.m_19100_(stack);
        }
        
        UUID boundId = tag.m_128342_("boundPlayer");
        // The totem is consumed when the ritual starts, not when it completes.
        stack.m_41774_(1);
        
        sp.m_213846_(Component.m_237115_("life.message.ritual_starting_reincarnation"));
        // The callback captures the bound UUID, the level and the caster. It is handed to
        // RitualManager with the caster's position and dimension and a duration argument of 200,
        // and RitualCancellationEvents cancels the caster's ritual when the caster takes damage.
        RitualManager.startRitual(sp.m_20148_(), RitualManager.RitualType.REINCARNATION, sp.m_20182_(), sp.m_284548_().m_46472_(), 200, () -> {
            // The cast holds because client-side levels returned earlier.
            ServerLevel sl = (ServerLevel) level;
            
            // Use starter config values
            LifeType starterType = LifeType.valueOf(LifeConfig.getStarterLifeType().name());
            int starterCount = LifeConfig.getStarterLifeCount();
            boolean starterCanon = LifeConfig.getStarterHasCanon();
            
            // Find the target player
            ServerPlayer targetPlayer = sl.m_7654_().m_6846_().m_11259_(boundId);
            // The starter values are applied whether or not the target is currently permanently
            // dead.
            if (targetPlayer != null) {
                LifeData targetData = LifeDataManager.get(targetPlayer);
                targetData.setType(starterType);
                targetData.setCount(starterCount);
                targetData.setHasCanon(starterCanon);
                targetData.setPermaDead(false);
                LifeDataManager.save(targetPlayer, targetData);
                LifeDataManager.syncToClient(targetPlayer);
                targetPlayer.m_213846_(Component.m_237115_("life.message.revived"));
            } else {
                // Player not online, store as pending revive
                LifeBanData banData = LifeBanData.get(sl);
                // The offline target is recorded with the same starter values an online target
                // would get.
                banData.addPendingRevive(boundId, starterType, starterCount, starterCanon);
            }
            
            // The caster gets the completion message in both the online and the offline case.
            sp.m_213846_(Component.m_237115_("life.message.ritual_complete_revival"));
        });
        
        return InteractionResultHolder.m_19090_(stack);
    }
}
