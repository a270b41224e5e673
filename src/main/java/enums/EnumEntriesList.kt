@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package enums

import java.io.Serializable

/**
 * This is an implementation of [EnumEntries] backed by the array from [entriesProvider],
 * which is requested once and then cached.
 */
@SinceKotlin("1.8")
@ExperimentalStdlibApi
internal class EnumEntriesList<T : Enum<T>>(
    private val entriesProvider: () -> Array<T>
) : AbstractList<T>(), EnumEntries<T>, Serializable {

    /**
     * Volatile makes an array cached by one thread visible to others. Two threads may both call
     * the provider, and the last write wins.
     */
    @Volatile
    private var cachedEntries: Array<T>? = null

    override operator fun contains(element: T) =
        // an entry's ordinal is its index in the entries array
        entriesArray().getOrNull(element.ordinal) === element

    override operator fun get(index: Int): T {
        val entriesArray = entriesArray()
        AbstractList.checkElementIndex(index, entriesArray.size)
        return entriesArray[index]
    }

    override val size get() = entriesArray().size

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal                // this value is not bounded by the array size
        val entriesArray = entriesArray()
        // getOrNull turns an out-of-range ordinal into null. The identity check rejects an entry
        // whose ordinal matches but which is a different object, so both cases give -1.
        return if (entriesArray.getOrNull(ordinal) !== element) -1
        else ordinal
    }

    /**
     * Entries are distinct, so the first and last index are always equal.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    private fun entriesArray(): Array<T> {
        cachedEntries?.let { return it }
        return entriesProvider().also { cachedEntries = it }
    }

    /**
     * Serialization writes a proxy holding the entries instead of the provider lambda.
     */
    private fun writeReplace(): Any = EnumEntriesSerializationProxy(entriesArray())
}
