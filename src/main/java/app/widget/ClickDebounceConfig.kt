/*
 * Process-wide mutable click-debounce settings, plus the last click's time and id kept for code
 * within this module.
 */
package app.widget

object ClickDebounceConfig
{
    var debounceEnabled:Boolean = false
    internal var lastClickTime:Long = 0
    internal var lastClickId:Int = -1
    // Error-level deprecation makes any use fail to compile.
    @Deprecated("命名规范", ReplaceWith("BRV.debounceClickInterval"), level = DeprecationLevel.ERROR)
    var debounceInterval:Long = 500
    var debounceClickInterval:Long = 500
}
