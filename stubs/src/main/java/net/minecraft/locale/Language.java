// Stand-in for Minecraft's Language (not the real game class): the English texts of translation keys,
// read from every assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    public static void load(String json) {
        JsonParser.parseString(json).getAsJsonObject().entrySet()
                .forEach(e -> TEXTS.put(e.getKey(), e.getValue().getAsString()));
    }

    // An unknown key is shown as itself
    public static String getOrDefault(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}
