package enums

/**
 * Returns a new read-only [List] of enum entries from [entriesProvider].
 */
@PublishedApi
@SinceKotlin("1.8")
@ExperimentalStdlibApi
internal fun <E : Enum<E>> enumEntries(entriesProvider: () -> Array<E>): EnumEntries<E> =
    EnumEntriesList(entriesProvider)

/**
 * Returns a new read-only [List] of enum entries, whose iteration order is the same as the order of [entries] elements.
 *
 * @param entries the array of enum entries
 */
@PublishedApi
@SinceKotlin("1.8")
@ExperimentalStdlibApi
internal fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> {
    // The lambda returns the given array itself, not a copy, so later writes to that array show
    // through the list.
    val list = EnumEntriesList { entries }
    // reading the size fills the cached array right away
    list.size
    return list
}
