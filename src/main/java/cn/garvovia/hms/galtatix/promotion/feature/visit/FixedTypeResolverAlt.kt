/*
 * Always returns picType given at construction; both arguments are ignored.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

/**
 * 固定类型解析器替代
 */
internal class FixedTypeResolverAlt(
    private val picType: Int
) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = picType
}
