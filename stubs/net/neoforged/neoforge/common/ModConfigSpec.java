// Stand-in for NeoForge's ModConfigSpec: the values of a config file with their comments, defaults
// and rules, and how a loaded file is brought in line with them.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Takes each value from a loaded file: a missing or mistyped value keeps its default, an int
     * out of its range is brought back into it and list elements that the validator refuses are
     * dropped.
     */
    public void acceptConfig(UnmodifiableConfig data) {
        for (ConfigValue<?> value : values)
            value.accept(data.get(value.path));
    }

    public void writeDefaults(CommentedConfig out) {
        for (ConfigValue<?> value : values) {
            out.set(value.path, value.defaultValue);
            out.setComment(value.path, value.comment);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        /** The comment of the next value defined. */
        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path, comment, defaultValue,
                    raw -> raw instanceof List<?> list ? list.stream().filter(elementValidator).toList() : null));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, comment, defaultValue,
                    raw -> raw instanceof Integer || raw instanceof Long ? (int) Math.max(min, Math.min(max, ((Number) raw).longValue())) : null));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, comment, defaultValue, raw -> raw instanceof Boolean ? raw : null));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final String comment;
        private final T defaultValue;
        /** The value that a loaded entry gives, or null where the entry can't be used. */
        private final Function<Object, Object> correct;
        private T value;

        ConfigValue(String path, String comment, T defaultValue, Function<Object, Object> correct) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.correct = correct;
            this.value = defaultValue;
        }

        @SuppressWarnings("unchecked")
        void accept(Object raw) {
            Object corrected = raw == null ? null : correct.apply(raw);
            value = corrected == null ? defaultValue : (T) corrected;
        }

        @Override
        public T get() {
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String comment, Integer defaultValue, Function<Object, Object> correct) {
            super(path, comment, defaultValue, correct);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String comment, Boolean defaultValue, Function<Object, Object> correct) {
            super(path, comment, defaultValue, correct);
        }
    }
}
