// Stand-in for Minecraft's Inventory (not the real game class): 36 slots; the main hand is slot 0.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];

    // Puts the stack in the first empty slot; false when full
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null || items[i].isEmpty()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }
}
