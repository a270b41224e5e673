/*
 * Restores and reports a single chosen option: when a previous answer exists, initContent matches
 * its first value against the option ids and stores the matching position in selectIndex, which
 * isFillData and obtainAnswerItem then read.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.market

import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem

/**
 * 单问题卡片
 */
class MarketSingleQuestionCardBean :
    BaseMarketCardBean(CARD_NAME) {
    /**
     * -1 means nothing is chosen; any other value is an index into options.
     */
    var selectIndex = -1
    override fun initContent() {
        if (hasLastAnswer()) {
            val answers = values()
            if (answers.isNotEmpty()) {
                // A first value that is not a Number ends restoring and leaves selectIndex
                // unchanged.
                val last = (answers[0] as? Number) ?: return
                var index = -1
                for (row in options) {
                    ++index
                    // Ids are compared as Int, so a stored 3.0 matches option id 3.
                    if (row.id == last.toInt()) {
                        selectIndex = index
                        break
                    }
                }
            }
            if (selectIndex != -1) {
                addAnswer(options[selectIndex].id)
            }
        }
    }

    override fun isFillData(): Boolean {
        return this.selectIndex != -1
    }

    override suspend fun obtainAnswerItem(): NoJumpAnswerItem {
        if (this.selectIndex != -1) {
            addAnswer(options[selectIndex].id)
        }
        return super.obtainAnswerItem()
    }

    companion object {
        const val CARD_NAME = "promotion_single_question_card"
    }
}
