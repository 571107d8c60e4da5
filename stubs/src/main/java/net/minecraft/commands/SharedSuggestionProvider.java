// Stand-in for Minecraft's SharedSuggestionProvider (not the real game class).
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {

    // Suggests each string that starts with the typed text, ignoring case
    static CompletableFuture<Suggestions> m_82967_(String[] strings, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase();
        for (String s : strings) {
            // The game also matches after each underscore.
            if (s.toLowerCase().startsWith(typed)) builder.suggest(s);
        }
        return builder.buildFuture();
    }
}
