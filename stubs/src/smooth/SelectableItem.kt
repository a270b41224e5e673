// Stand-in for percentsmoothhandler's ISmoothTarget (the library is not served): the target a
// SmoothHandler drives, implemented by api/view/MagicProgressCircle.
package smooth

interface SelectableItem {
    fun getPercent(): Float

    fun setPercent(percent: Float)

    fun setSmoothPercent(percent: Float)

    fun animatePercent(percent: Float, time: Long)
}
