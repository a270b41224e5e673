/*
 * Serialized form of an enum entries list: it keeps only the enum class and, when read back,
 * rebuilds the list from that class's constants.
 */
package enums

import java.io.Serializable

internal class EnumEntriesSerializationProxy<E : Enum<E>>(
    entries: Array<E>
) : Serializable {
    companion object {
        private const val serialVersionUID = 0L
    }

    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    @OptIn(ExperimentalStdlibApi::class)
    private fun readResolve(): Any {
        return enumEntries(enumClass.enumConstants)
    }
}
