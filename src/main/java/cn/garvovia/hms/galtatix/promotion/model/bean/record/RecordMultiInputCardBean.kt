/*
 * Multi-line text card: initContent restores the trimmed first value of a previous answer into
 * content and records it as the answer. obtainAnswerItem rejects a required card whose content is
 * too short before delegating to the base class, and clearAnswer also empties content.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.record

import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem

import app.error2.AnswerValidationException

/**
 * 多行输入卡片
 */
class RecordMultiInputCardBean : BaseRecordCardBean(CARD_NAME) {

    companion object {

        const val CARD_NAME = "promotion_multi_input_card"

    }

    var content: String = ""

    override fun initContent() {
        if (hasLastAnswer()) {
            // Trimming means a previous answer made only of whitespace becomes "", so isFillData
            // reports false.
            content = values()[0].toString().trim()

            addAnswer(content)
        }
    }

    override fun isFillData(): Boolean {
        return content.isNotEmpty()
    }

    fun minimum(): Int {
        return minimum_word
    }

    override suspend fun obtainAnswerItem(): NoJumpAnswerItem {
        val minimum = minimum()
        // Compares length in UTF-16 chars: with a minimum of 10, content of 9 chars throws. Cards
        // that are not required skip the check.
        if (isRequire() && content.length < minimum) {
            throw AnswerValidationException("${title}至少需要输入${minimum}字")
        }
        return super.obtainAnswerItem()
    }

    override fun clearAnswer() {
        super.clearAnswer()
        content = ""
    }
}
