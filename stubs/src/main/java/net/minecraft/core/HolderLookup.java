// Stand-in for the game's holder lookups (here only items).
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public interface HolderLookup {
    interface RegistryLookup<T> {
        Optional<Holder.Reference<T>> get(ResourceKey<T> key);
    }

    interface Provider {
        RegistryLookup<Item> lookupOrThrow(ResourceKey<Registry<Item>> key);
    }
}
