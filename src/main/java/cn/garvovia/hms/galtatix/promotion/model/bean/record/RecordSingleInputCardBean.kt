/*
 * Keeps a single-input card's text in content and treats it as a number when inputType is
 * INPUT_TYPE_NUM. obtainAnswerItem first normalizes numeric input through checkNumber, which
 * records the result with addAnswer. It then enforces the minimum trimmed length before deferring
 * to the base class. In number mode, addAnswer and isFillData both ignore a lone sign.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.record

import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem

import java.math.BigDecimal

import app.error2.AnswerValidationException

class RecordSingleInputCardBean : BaseRecordCardBean(CARD_NAME) {

    companion object {
        const val CARD_NAME = "promotion_single_input_card"
        const val INPUT_TYPE_NUM = 2
        const val INPUT_TYPE_TEXT = 1
    }

    var content: String = ""
    var inputType: Int = INPUT_TYPE_TEXT

    private fun checkNumber() {
        if (!isNumber()) {
            return
        }
        if (content.isEmpty()) {
            return
        }
        //不完整的输入直接过滤
        if (content == "-" || content == "+" || content.toBigDecimalOrNull() == null) {
            // A lone sign or an incomplete number is not a number; it is dropped so toBigDecimal below does not throw.
            addAnswer(null)
            return
        }

        // This may blank content: "0" or "-3" becomes "", and the final step then stores null.
        if (isPositive()) {
            checkPositiveAnswer()
        }

        if (content.isNotEmpty()) {
            // The zeros are stripped and then written without an exponent: "2.50" becomes "2.5"
            // and "100" stays "100".
            content = (content.toBigDecimal()).stripTrailingZeros().toPlainString()
        }
        addAnswer(content.ifEmpty { null })
    }


    private fun checkPositiveAnswer() {
        //判定正数，0不算正数
        val result = content.toBigDecimal().compareTo(BigDecimal.ZERO) == 1
        if (!result) {
            content = ""
        }
    }

    fun isNumber(): Boolean {
        return inputType == INPUT_TYPE_NUM
    }

    override fun addAnswer(o: Any?) {
        if (isNumber()) {
            //不完整的输入直接过滤
            if (content == "-" || content == "+") {
                return
            }
        }
        super.addAnswer(o)
    }

    override fun clearAnswer() {
        super.clearAnswer()
        content = ""
    }

    override fun initContent() {
        if (hasLastAnswer()) {
            content = values()[0].toString()
            addAnswer(content.ifEmpty { null })
        }
    }

    override fun isFillData(): Boolean {
        // Empty or sign-only numeric input counts as unfilled, whatever the base class says.
        if (isNumber() && (content.isEmpty() || content == "-" || content == "+")) {
            return false
        }
        return super.isFillData()
    }

    fun minimum(): Int {
        return minimum_word
    }

    @Throws(AnswerValidationException::class)
    override suspend fun obtainAnswerItem(): NoJumpAnswerItem {
        checkNumber()
        val min = minimum()
        val length = content.trim().length
        // With a minimum of 5, "  ab  " trims to length 2 and throws; numeric input is measured
        // after checkNumber has normalized it.
        if (length < min) {
            throw AnswerValidationException(this.title + "至少需要输入${min}字")
        }
        return super.obtainAnswerItem()
    }
}
