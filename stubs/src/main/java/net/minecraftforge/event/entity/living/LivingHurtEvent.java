// Stand-in for Forge's LivingHurtEvent (not the real Forge class): a living entity takes damage.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingHurtEvent extends LivingEvent {

    /**
     * Forge's LivingHurtEvent also carries the damage source and amount; this one has neither.
     */
    public LivingHurtEvent(LivingEntity entity) { super(entity); }
}
