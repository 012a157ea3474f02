// Stand-in for NeoForge's config spec: values with defaults, set from a file when valid.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class ModConfigSpec {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final List<ConfigValue<?>> values = new ArrayList<>();

    public void load(UnmodifiableConfig data) {
        values.forEach(value -> value.load(data.get(value.path)));
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        /**
         * The comment is dropped here; NeoForge writes it into the file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(), path, defaultValue, Boolean.class::isInstance);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(), path, defaultValue, v -> v instanceof Double d && d >= min && d <= max);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String path, T defaultValue, Predicate<Object> valid) {
            value.path = path;
            value.value = defaultValue;
            value.valid = valid;
            spec.values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> {
        String path;
        Predicate<Object> valid;
        T value;

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        void load(Object loaded) {
            // An invalid or missing entry keeps the current value here, whereas NeoForge corrects
            // the file to defaults.
            if (valid.test(loaded)) value = (T) loaded;
            else if (loaded != null) LOGGER.warn("Invalid config value {} = {}, keeping {}", path, loaded, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }
}
