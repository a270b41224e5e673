/*
 * Makes a fresh TimePicker, or makes one and runs init on it.
 */
package app.picker2

fun createPicker(): TimePicker {
    return TimePicker()
}

fun buildPicker(init: TimePicker.() -> Unit) {
    createPicker().apply(init)
}
