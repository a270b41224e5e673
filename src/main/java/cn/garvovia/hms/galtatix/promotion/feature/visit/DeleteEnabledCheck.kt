/*
 * Predicate that is true when the image item is empty or its canChange flag is false.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import cn.garvovia.hms.galtatix.api.model.bean.VisitImageItem

class DeleteEnabledCheck(
    private val item: VisitImageItem,
) : () -> Boolean {
    override fun invoke() = item.isEmpty() || !item.canChange
}
