// Stand-in for the game's registry: entries in registration order, with their tags.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public void register(ResourceKey<T> key, T value, Set<TagKey<T>> tags) {
        entries.put(key, new Holder.Reference<>(key, value, tags));
    }

    public Set<ResourceKey<T>> registryKeySet() {
        return entries.keySet();
    }

    /**
     * An unknown key throws NullPointerException here, whereas the game's registry returns null.
     */
    public T get(ResourceKey<T> key) {
        return entries.get(key).value();
    }

    public ResourceLocation getKey(T value) {
        return entries.values().stream().filter(h -> h.value() == value).findFirst().map(h -> h.key().location()).orElse(null);
    }

    public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
        List<Holder<T>> holders = entries.values().stream().filter(h -> h.tagSet().contains(tag)).<Holder<T>>map(h -> h).toList();
        return holders.isEmpty() ? Optional.empty() : Optional.of(new HolderSet.Named<>(holders));
    }

    public HolderLookup.RegistryLookup<T> asLookup() {
        return key -> Optional.ofNullable(entries.get(key));
    }
}
