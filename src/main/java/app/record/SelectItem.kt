/*
 * Pairs a label with an integer id, readable only through the getters; equality compares both
 * fields.
 */
package app.record

data class SelectItem(
    private val name: String,
    private val id: Int
) {
    fun getIdentifier(): Int = id

    fun getLabel(): String = name
}
