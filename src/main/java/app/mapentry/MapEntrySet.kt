/*
 * Abstract mutable entry set whose lookup and removal cast this to MapEntries and act on its
 * backing map.
 */
package app.mapentry

public abstract class MapEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    // Entry lookups go straight to the backing map of MapEntries.
    final override fun contains(element: E): Boolean {
        return (this as MapEntries<K, V>).backing.containsEntry(element)
    }

    final override fun remove(element: E): Boolean {
        val map = (this as MapEntries<K, V>).backing
        map.checkIsMutable()
        // Removes only when the key exists and its stored value equals the entry's value;
        // otherwise returns false.
        val index = map.findKey(element.key)
        if (index >= 0) {
            if (map.valuesArray!![index] == element.value) {
                map.removeKeyAt(index)
                return true
            }
        }
        return false
    }
}
