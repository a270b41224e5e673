/*
 * Keeps the selections of a multi-choice card as indices into `options`. It translates them to and
 * from option ids when restoring and submitting. The submission itself is delegated to the base
 * class.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.market

import app.error2.AnswerValidationException
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean

/**
 * 营销问卷多选题
 */
class MarketMultiQuestionCardBean : BaseMarketCardBean(CARD_NAME) {
    companion object {
        const val CARD_NAME = "promotion_multi_question_card"
    }


    var selectList = mutableListOf<Int>()

    override fun initContent() {
        if (hasLastAnswer()) {
            values().forEach { id ->
                options.forEachIndexed { index, optionBean: TopicBean.Option ->
                    if ((id as Number).toInt() == optionBean.id) {
                        selectList.add(index)
                    }
                }
            }
            if (selectList.isNotEmpty()) {
                val tempList = mutableListOf<Int>()
                selectList.forEach {
                    tempList.add(options[it].id)
                }
                addAnswers(tempList)
            }
        }
    }

    override fun isFillData(): Boolean = selectList.isNotEmpty()

    /**
     * Recomputes the answers from the current indices before submitting; with no selection,
     * whatever answers the base already holds stay unchanged.
     */
    @Throws(AnswerValidationException::class)
    override suspend fun obtainAnswerItem(): NoJumpAnswerItem {
        if (selectList.isNotEmpty()) {
            val tempList = mutableListOf<Int>()
            selectList.forEach {
                tempList.add(options[it].id)
            }
            addAnswers(tempList)
        }

        return super.obtainAnswerItem()
    }
}
