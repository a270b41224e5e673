/*
 * Contract for objects exposing a title, a subtitle and a description.
 */
package describe

interface Describable {
    val title: String
    val subtitle: String
    fun desc(): String
}
