/*
 * Supplier returning a fresh, empty ArrayList of TopicBean on each call.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import cn.garvovia.hms.galtatix.api.model.bean.TopicBean

object NewTopicList : () -> MutableList<TopicBean> {
    override fun invoke() = arrayListOf<TopicBean>()
}
