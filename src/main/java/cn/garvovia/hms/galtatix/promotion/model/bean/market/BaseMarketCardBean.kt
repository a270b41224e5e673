/*
 * Adds display-state flags to TopicBean for market survey cards, and passes the card name straight
 * to the TopicBean constructor.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.market

import cn.garvovia.hms.galtatix.api.model.bean.TopicBean

// 市场调研Bean，子类可重写这些方法
// 1、initContent 内容初始化
// 2、isFillData 是否填写了数据
// 3、obtainAnswerItem 获取作答数据
abstract class BaseMarketCardBean(cardName: String) : TopicBean(cardName) {

    open var isEditContent: Boolean = false

    var isGray: Boolean = false

    var isShowUnFill: Boolean = false

    var isDetailState: Boolean = false

    open var isDetailWaitState: Boolean = false

    open fun setCardGray(isGray: Boolean) {
        this.isGray = isGray
    }

}
