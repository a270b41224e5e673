/*
 * Type function that returns the same fixed type for every model and position.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

class ConstantTypeProvider(private val type: Int) :
    (Any, Int) -> Int {

    override fun invoke(model: Any, position: Int) = type

}
