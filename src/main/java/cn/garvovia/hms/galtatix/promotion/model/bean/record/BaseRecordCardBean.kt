/*
 * Base for record cards that adds display-state flags to TopicBean; edit turns isEditContent on,
 * and nothing in this class turns it off.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.record

import cn.garvovia.hms.galtatix.api.model.bean.TopicBean

/**
 * 基础卡片
 */
open class BaseRecordCardBean(cardName: String) : TopicBean(cardName) {

    /**
     * 是否进入编辑模式
     */
    open var isEditContent: Boolean = false

    fun edit(){
        this.isEditContent = true
    }

    /**
     * 是否是审核状态
     */
    var isDetailWaitState: Boolean = false

    /**
     * 是否是详情状态
     */
    var isDetailState: Boolean = false

    /**
     * 是否置灰显示
     */
    var isGray: Boolean = false


}
