// Stand-in for Minecraft's MutableComponent (not the real game class): rendered through the language,
// "%s" and "%1$s" filled with the arguments' text. Colours are not shown on a console.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final String literal;
    private final Object[] args;

    MutableComponent(String key, String literal, Object... args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    /**
     * The format is dropped here; the game applies it to this component's style.
     */
    public MutableComponent m_130940_(ChatFormatting format) { return this; }

    @Override
    public MutableComponent m_6881_() { return new MutableComponent(key, literal, args); }

    @Override
    public String getString() {
        if (key == null) return literal;
        String template = Language.getOrDefault(key);
        Object[] texts = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        try {
            return String.format(Locale.ROOT, template, texts);
        } catch (IllegalFormatException e) {
            return template;
        }
    }
}
