// Stand-in for Minecraft's Player (not the real game class): a profile and an inventory.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();

    public Player(ServerLevel level, GameProfile profile, CompoundTag persistentData) {
        super(level, profile.getId(), profile.getName(), persistentData);
        this.profile = profile;
    }

    public GameProfile m_36316_() { return profile; }

    public Inventory m_150109_() { return inventory; }

    // The stack in the main hand, null when empty
    public ItemStack m_21120_(InteractionHand hand) { return inventory.items[0]; }

    // Drops the stack on the ground where the player stands
    public void m_36176_(ItemStack stack, boolean randomly) {
        System.out.println("[World] " + profile.getName() + " dropped " + stack + " at " + m_20182_());
    }
}
