// Stand-in for Minecraft's ListTag (not the real game class): a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts mixed element types here; the game's ListTag refuses them.
 */
public class ListTag extends ArrayList<Tag> implements Tag {

    public CompoundTag m_128728_(int index) {
        return get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
