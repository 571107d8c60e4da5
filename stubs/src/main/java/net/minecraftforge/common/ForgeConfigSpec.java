// Stand-in for Forge's ForgeConfigSpec (not the real Forge class): typed config values kept in a TOML
// file through night-config, with their defaults, ranges and comments.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builder collects each value with the path formed by push and pop and the comment set just before
 * its define, after which the comment clears; build links every value to the spec. Until load
 * runs, and whenever the stored entry is missing or invalid, get returns the default. Enums are
 * stored by name, and set and save use the loaded config, so load must come first.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(v -> v.spec = this);
    }

    // Reads the file, or writes it; a value missing or out of range takes its default
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        config = CommentedFileConfig.builder(file).sync().build();
        config.load();
        for (ConfigValue<?> v : values) {
            if (!v.isValid(config.get(v.path))) config.set(v.path, v.stored(v.defaultValue));
            config.setComment(v.path, " " + v.comment);
        }
        config.save();
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(pathOf(name), defaultValue, comment));
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E defaultValue) {
            return add(new EnumValue<>(pathOf(name), defaultValue, comment));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(pathOf(name), defaultValue, comment, min, max));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        private List<String> pathOf(String name) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            return p;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        public T get() {
            Object raw = spec.config == null ? null : spec.config.get(path);
            return isValid(raw) ? read(raw) : defaultValue;
        }

        public void set(T value) { spec.config.set(path, stored(value)); }

        public void save() { spec.config.save(); }

        boolean isValid(Object raw) { return raw != null; }

        @SuppressWarnings("unchecked")
        T read(Object raw) { return (T) raw; }

        Object stored(Object value) { return value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, String comment) { super(path, defaultValue, comment); }

        @Override
        boolean isValid(Object raw) { return raw instanceof Boolean; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(List<String> path, Integer defaultValue, String comment, int min, int max) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean isValid(Object raw) {
            return (raw instanceof Integer || raw instanceof Long) && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max;
        }

        @Override
        Integer read(Object raw) { return ((Number) raw).intValue(); }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        private final Class<E> type;

        EnumValue(List<String> path, E defaultValue, String comment) {
            super(path, defaultValue, comment);
            this.type = defaultValue.getDeclaringClass();
        }

        @Override
        boolean isValid(Object raw) {
            return Arrays.stream(type.getEnumConstants()).anyMatch(e -> e.name().equals(raw));
        }

        @Override
        E read(Object raw) { return Enum.valueOf(type, (String) raw); }

        @Override
        Object stored(Object value) { return ((Enum<?>) value).name(); }
    }
}
