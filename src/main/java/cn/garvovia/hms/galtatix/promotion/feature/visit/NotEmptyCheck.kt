/*
 * Inverse of EmptyCheck: true for any imgId with at least one character.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

/**
 * 非空检查
 */
internal class NotEmptyCheck(
    private val imgId: String,
) : Function0<Boolean> {
    override fun invoke(): Boolean = imgId.isNotEmpty()
}
