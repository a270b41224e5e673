/*
 * Each read of Picker creates a fresh PickUtils; withPicker reads it once.
 */
package app.picker

val Picker: PickUtils get() = PickUtils()

fun withPicker(block: PickerApi.() -> Unit) {
    block(Picker)
}
