/*
 * Always returns the constructor's type, ignoring both call arguments.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

/**
 * 固定类型解析器
 */
internal class FixedTypeResolver(
    private val type: Int
) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = type
}
