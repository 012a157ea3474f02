// Stand-in for the game's holder sets.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public interface HolderSet {
    /**
     * Keeps no tag key, unlike the game's Named.
     */
    record Named<T>(List<Holder<T>> contents) implements Iterable<Holder<T>> {
        public Iterator<Holder<T>> iterator() {
            return contents.iterator();
        }
    }
}
