package enums

/**
 * A list of all enum entries.
 *
 * This list can be used to obtain Enum entries similarly to the values() function,
 * but avoids allocating a new array every time.
 */
@SinceKotlin("1.8")
@ExperimentalStdlibApi
public sealed interface EnumEntries<E : Enum<E>> : List<E>
