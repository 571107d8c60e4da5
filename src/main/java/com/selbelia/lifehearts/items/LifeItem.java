/*
 * Defines the life item. On use it either revives a permanently dead player with the configured
 * starter values or adds one life up to the configured maximum. All work happens on the server,
 * and each successful use saves the LifeData, syncs it to the client and consumes one item.
 */
package com.selbelia.lifehearts.items;

import com.selbelia.lifehearts.config.LifeConfig;
import com.selbelia.lifehearts.data.LifeData;
import com.selbelia.lifehearts.data.LifeDataManager;
import com.selbelia.lifehearts.data.LifeType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class LifeItem extends Item {
    public LifeItem(Item.Properties props) { super(props); }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.ferventes_life_hearts.life.tooltip").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Client calls and non-server players get the held stack back, with no data change and
        // nothing consumed.
        if (level.f_46443_) return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        if (!(player instanceof ServerPlayer sp)) return InteractionResultHolder.m_19098_(player.m_21120_(hand));

        LifeData data = LifeDataManager.get(sp);
        int max = LifeConfig.getMaxLives();

        // Special case: if player is permadead, ANY life item revives them
        if (data.isPermaDead()) {
            // Revive with config starter settings
            LifeType starterType = LifeType.valueOf(LifeConfig.getStarterLifeType().name());
            int starterCount = LifeConfig.getStarterLifeCount();
            boolean starterCanon = LifeConfig.getStarterHasCanon();
            
            // Revival ignores the maximum and replaces type, count and canon with the starter
            // values. LifeType.valueOf maps the config enum by constant name and throws
            // IllegalArgumentException if LifeType has no constant of that name.
            data.setType(starterType);
            data.setCount(starterCount);
            data.setHasCanon(starterCanon);
            data.setPermaDead(false);
            LifeDataManager.save(sp, data);
            LifeDataManager.syncToClient(sp);
            player.m_21120_(hand).m_41774_(1);
            sp.m_213846_(Component.m_237115_("life.message.revived"));
            return InteractionResultHolder.m_19090_(player.m_21120_(hand));
        }

        // Normal case: not permadead, so need to check if can add more lives
        if (data.getCount() < max) {
            // Math.min keeps the count at or below max. With max 5, a count of 4 becomes 5; at 5
            // the else branch reports max_reached and the item is kept.
            data.setCount(Math.min(max, data.getCount() + 1));
            LifeDataManager.save(sp, data);
            LifeDataManager.syncToClient(sp);
            player.m_21120_(hand).m_41774_(1);
            sp.m_213846_(Component.m_237110_("life.message.life_added", data.getCount()));
            return InteractionResultHolder.m_19090_(player.m_21120_(hand));
        } else {
            sp.m_213846_(Component.m_237115_("life.message.max_reached"));
        }
        // Reached only when the maximum blocked the use, leaving the item in hand.
        return InteractionResultHolder.m_19100_(player.m_21120_(hand));
    }
}
