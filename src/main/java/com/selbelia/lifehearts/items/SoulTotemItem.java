/*
 * Defines the soul totem, which sacrifices its user to revive a bound player. Use needs a stack
 * tag with both a bound player and a bound life type, and a donor who is not permanently dead and
 * has at least one life; the totem is then consumed and a SOUL_SACRIFICE ritual starts. On
 * completion the target gets the bound type plus the donor's current count and canon, directly if
 * online or as a pending revive in LifeBanData. The donor is then emptied, marked permanently
 * dead, saved and kicked.
 */
package com.selbelia.lifehearts.items;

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

public class SoulTotemItem extends Item {
    public SoulTotemItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.ferventes_life_hearts.soul_totem.tooltip").m_130940_(ChatFormatting.GRAY));
        
        CompoundTag tag = stack.m_41783_();
        // Bound details appear only when both keys are present, the same two that use requires.
        if (tag != null && tag.m_128441_("boundPlayer") && tag.m_128441_("boundLifeType")) {
            String playerName = tag.m_128461_("boundPlayerName");
            String lifeType = tag.m_128461_("boundLifeType");
            tooltip.add(Component.m_237110_("item.ferventes_life_hearts.soul_totem.tooltip.bound", playerName).m_130940_(ChatFormatting.AQUA));
            tooltip.add(Component.m_237110_("item.ferventes_life_hearts.soul_totem.tooltip.lifetype", lifeType).m_130940_(ChatFormatting.YELLOW));
        } else {
            tooltip.add(Component.m_237115_("item.ferventes_life_hearts.soul_totem.tooltip.unbound").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (level.f_46443_ || !(player instanceof ServerPlayer sp)) {
            return InteractionResultHolder.m_19098_(stack);
        }
        
        CompoundTag tag = stack.m_41784_();
        // A totem missing either key fails with a message and is not consumed.
        if (!tag.m_128441_("boundPlayer") || !tag.m_128441_("boundLifeType")) {
            sp.m_213846_(Component.m_237115_("life.message.totem_incomplete"));
            return InteractionResultHolder.m_19100_(stack);
        }
        
        UUID boundId = tag.m_128342_("boundPlayer");
        String typeId = tag.m_128461_("boundLifeType");
        // The type is parsed once at use time, so the type given on completion is fixed before the
        // ritual runs.
        LifeType lifeType = LifeType.fromString(typeId);
        
        // Check donor has lives to give
        LifeData donorData = LifeDataManager.get(sp);
        // Both donor checks run before the totem is consumed, so a donor who fails either check
        // keeps the item.
        if (donorData.isPermaDead()) {
            sp.m_213846_(Component.m_237115_("life.message.donor_permadead").m_130940_(ChatFormatting.RED));
            return InteractionResultHolder.m_19100_(stack);
        }
        
        // Donor needs at least one life
        if (donorData.getCount() < 1) {
            sp.m_213846_(Component.m_237115_("life.message.donor_no_lives").m_130940_(ChatFormatting.RED));
            return InteractionResultHolder.m_19100_(stack);
        }
        
        // The totem is consumed when the ritual starts, not when it completes.
        stack.m_41774_(1);
        sp.m_213846_(Component.m_237115_("life.message.ritual_starting_sacrifice"));
        
        RitualManager.startRitual(sp.m_20148_(), RitualManager.RitualType.SOUL_SACRIFICE, sp.m_20182_(), sp.m_284548_().m_46472_(), 200, () -> {
            ServerLevel sl = (ServerLevel) level;
            
            // Re-read the donor's data at completion time
            LifeData currentDonorData = LifeDataManager.get(sp);
            
            // Find the target player
            ServerPlayer targetPlayer = sl.m_7654_().m_6846_().m_11259_(boundId);
            // The target gets the donor's count and canon as they are at completion, so lives the
            // donor lost during the ritual are not passed on. Example: a donor with 3 lives and a
            // canon, using a totem bound with HEART, leaves the target as HEART with 3 lives and a
            // canon.
            if (targetPlayer != null) {
                LifeData targetData = LifeDataManager.get(targetPlayer);
                targetData.setType(lifeType);
                // The type comes from the totem, not from the donor's own life type.
                targetData.setCount(currentDonorData.getCount());
                targetData.setHasCanon(currentDonorData.hasCanon());
                targetData.setPermaDead(false);
                LifeDataManager.save(targetPlayer, targetData);
                LifeDataManager.syncToClient(targetPlayer);
                targetPlayer.m_213846_(Component.m_237115_("life.message.revived"));
            } else {
                // Player not online, store as pending revive
                LifeBanData banData = LifeBanData.get(sl);
                banData.addPendingRevive(boundId, lifeType, currentDonorData.getCount(), currentDonorData.hasCanon());
            }
            
            // Sacrifice the donor
            currentDonorData.removeAll();
            currentDonorData.setPermaDead(true);
            LifeDataManager.save(sp, currentDonorData);
            LifeDataManager.syncToClient(sp);
            
            sp.m_213846_(Component.m_237115_("life.message.ritual_complete_sacrifice"));
            // The kick is the last step, after the donor's data is saved and synced.
            sp.f_8906_.m_9942_(Component.m_237115_("life.message.sacrificed_kick"));
        });
        
        return InteractionResultHolder.m_19090_(stack);
    }
}
