/*
 * Adapts an image item into a predicate that returns true when the item is not empty.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import cn.garvovia.hms.galtatix.api.model.bean.VisitImageItem

class PictureEmptyCheck constructor(private val item: VisitImageItem) : () -> Boolean {
    override fun invoke(): Boolean = !item.isEmpty()
}
