/*
 * Reports true only when imgId has zero length; blanks count as content.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

/**
 * 空检查
 */
internal class EmptyCheck(
    private val imgId: String,
) : Function0<Boolean> {
    override fun invoke(): Boolean = imgId.isEmpty()
}
