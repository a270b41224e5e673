/*
 * Returns the fixed view type it was built with, ignoring both model and position.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

class ConstantViewTypeProvider(private val type: Int) :
    (Any, Int) -> Int {

    override fun invoke(model: Any, position: Int) = type
}
