/*
 * Entry-set base whose final contains delegates to matchesEntry, so subclasses define membership
 * there.
 */
package util.map

import kotlin.collections.AbstractMutableSet as BaseMutableSet

abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : BaseMutableSet<E>() {
    final override operator fun contains(element: E): Boolean = matchesEntry(element)

    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean
}
