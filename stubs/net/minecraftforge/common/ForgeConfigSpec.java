// Stand-in for Forge 47 (not the real loader): a config spec whose TOML file NightConfig reads and writes.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /** Reads the file; a value missing or out of range takes its default, and the file is written back whole. */
    public void load(Path file) throws IOException {
        // This stub reads and writes the file once, when the config is registered; Forge loads it
        // through its config tracker and reloads it when the file changes.
        Files.createDirectories(file.toAbsolutePath().getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .sync().preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> v : values) {
                config.set(v.path, v.read(config.get(v.path)));
            }
            comments.forEach(config::setComment);
            config.save();
        }
    }

    public static class Builder {

        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        /** The comment of the next section or value. */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            take(List.copyOf(section));
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return define(new IntValue(path(name), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return define(new DoubleValue(path(name), defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, comments);
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            return take(path);
        }

        private List<String> take(List<String> path) {
            if (comment != null) comments.put(path, comment);
            comment = null;
            return path;
        }

        private <V extends ConfigValue<?>> V define(V value) {
            values.add(value);
            return value;
        }
    }

    public abstract static class ConfigValue<T extends Comparable<T>> {

        private final List<String> path;
        private final T defaultValue, min, max;
        private T value;

        ConfigValue(List<String> path, T defaultValue, T min, T max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return value;
        }

        abstract T convert(Number n);

        /** The value read from the file, or the default when it is missing, not a number or out of range. */
        T read(Object raw) {
            T v = raw instanceof Number n ? convert(n) : null;
            // A number out of range takes the default here, whereas Forge's range check clamps it
            // to the nearer bound.
            value = v != null && v.compareTo(min) >= 0 && v.compareTo(max) <= 0 ? v : defaultValue;
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {

        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, min, max);
        }

        @Override
        Integer convert(Number n) {
            return n.intValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {

        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, min, max);
        }

        @Override
        Double convert(Number n) {
            return n.doubleValue();
        }
    }
}
