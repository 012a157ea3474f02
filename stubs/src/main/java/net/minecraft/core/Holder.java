// Stand-in for the game's registry holder.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    Optional<ResourceKey<T>> unwrapKey();

    /**
     * Key, value and tags are fixed at construction here, unlike the game's references, which get
     * them bound later.
     */
    record Reference<T>(ResourceKey<T> key, T value, Set<TagKey<T>> tagSet) implements Holder<T> {
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        public Stream<TagKey<T>> tags() {
            return tagSet.stream();
        }
    }
}
