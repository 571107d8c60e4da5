// Stand-in for Minecraft's Component (not the real game class): a chat text, literal or translated.
package net.minecraft.network.chat;

public interface Component {

    String getString();

    MutableComponent m_6881_();

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, null); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, null, args); }

    static MutableComponent m_237113_(String text) { return new MutableComponent(null, text); }
}
