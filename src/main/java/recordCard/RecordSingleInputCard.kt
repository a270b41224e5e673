/*
 * Shows one single-line answer field for a record card bean. setData picks an input filter and
 * keyboard type from the bean, switches between the editable field and a read-only result text,
 * sets the hint and writes the bean's content into both views. After that, each edit made while
 * isSetDataIng is false is trimmed and saved back to the bean through saveContent.
 * NumberInputFilter builds the text an edit would produce and drops the edit when that text breaks
 * its integer, sign or two-decimal rules.
 */
package recordCard

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.view.ViewGroup
import app.ui.setGoneIf
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardSingleInputBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordSingleInputCardBean
import app.card3.CardBean

// 单行输入卡片
class RecordSingleInputCard(context: Context) :
    BaseCard<PromotionCardSingleInputBinding, RecordSingleInputCardBean>(context) {


    override fun initView(parent: ViewGroup) {
        cardBinding.etContent.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Saving is skipped while isSetDataIng is set; otherwise the trimmed text is
                    // stored on every change.
                    if(isSetDataIng.not()) {
                        saveContent(s?.trim().toString())
                    }
                }
            }
        )
    }

    /**
     * Stores the content, or an empty string for null, and marks the bean as edited. addAnswer
     * gets the content only when it is non-empty and null otherwise.
     */
    private fun saveContent(content: String? = null) {
        cardBean.content = content ?: ""
        cardBean.isEditContent = true
        cardBean.addAnswer(content.takeIf { !it.isNullOrEmpty() })
    }

    // 启用数值输入过滤
    fun applyNumberFilter(isInteger: Boolean, isPositive: Boolean) {
        // Assigning a new array replaces any earlier filters, so only this number filter applies.
        val filter = NumberInputFilter(isInteger, isPositive)
        cardBinding.etContent.filters = arrayOf(filter)
    }

    // 启用文本输入过滤
    fun applyTextFilter() {
        // Returns the source as typed, so every edit is kept. Installing it also removes a
        // NumberInputFilter left over from an earlier bean.
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            source ?: ""
        }
        cardBinding.etContent.filters = arrayOf(filter)
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is RecordSingleInputCardBean) return
        bindCardBean(cardBean)
        bindCard()
        // The filter is set before setText below, so the bean's content also passes through it.
        if (cardBean.isNumber()) {
            applyNumberFilter(cardBean.isInterger(), cardBean.isPositive())
        } else {
            applyTextFilter()
        }
        // An inputType of 1 gives a plain text keyboard. Every other value gives a signed decimal
        // number keyboard, whichever filter was chosen above.
        if (cardBean.inputType == 1) {
            cardBinding.etContent.inputType = InputType.TYPE_CLASS_TEXT
        } else {
            cardBinding.etContent.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        cardBinding.etContent.setGoneIf { cardBean.isDetailState }
        cardBinding.promotionTvResult.setGoneIf { !cardBean.isDetailState }
        val minimum = cardBean.minimum()
        // A minimum of 2 or more is shown in the hint; for example, a minimum of 5 asks for at
        // least 5 characters. In detail state without such a minimum, the hint is empty.
        if (minimum > 1)  {
            cardBinding.etContent.hint = "请输入（至少输入${minimum}字）"
        } else {
            cardBinding.etContent.hint = if (cardBean.isDetailState) "" else "请输入"
        }
        cardBinding.etContent.setText(cardBean.content)
        cardBinding.promotionTvResult.setText(cardBean.content)
        onDataBound()
    }

    // 数值输入过滤器
    class NumberInputFilter(
        private val isInteger: Boolean,
        private val isPositive: Boolean
    ) : InputFilter {

        /**
         * Android calls this before applying an edit. Returning the source keeps the edit, and
         * returning an empty string drops it.
         */
        override fun filter(
            source: CharSequence,
            sourceStart: Int,
            sourceEnd: Int,
            dest: Spanned,
            destStart: Int,
            destEnd: Int
        ): CharSequence {
            // 构建新输入内容（模拟修改后的输入结果）
            val destString = dest.toString()
            // This is the text after the edit: dest up to destStart, then the inserted slice, then
            // dest from destEnd. For example, dest "1.2" with "5" inserted at 3 gives "1.25".
            val newInput = destString.subSequence(0, destStart).toString() +
                    source.subSequence(sourceStart, sourceEnd) +
                    dest.subSequence(destEnd, dest.length).toString()

            // 禁止输入 "+" 号
            if (newInput.contains("+")) {
                return ""
            }

            // 获取当前输入中的小数点索引
            val dotIndex = newInput.indexOf(".")

            // 校验规则1：是否允许小数点
            if (isInteger) {
                // 如果是整数输入，完全禁止输入小数点
                if (newInput.contains(".")) {
                    return ""
                }
            } else {
                // 如果是小数输入，限制小数点输入规则
                if (source == "." && (newInput == "-." || newInput == ".")) {
                    // A leading dot is completed: typing "." into an empty field gives "0.", and
                    // typing it after "-" gives "-0.".
                    return "0."
                } else {
                    if (newInput.contains(".")) {
                        // suffix includes the dot, so a length over 3 means more than two
                        // decimals. For example, "1.234" has suffix ".234" of length 4 and is
                        // refused. The lastIndexOf check refuses a second dot.
                        val suffix = newInput.subSequence(dotIndex, newInput.length)
                        if (suffix.length > 3 || newInput.lastIndexOf(".") != dotIndex) {
                            // 最多保留2位小数
                            return ""
                        }
                    }
                }
            }

            // 校验规则2：是否允许负数
            if (isPositive) {
                // 如果只能输入正数，禁止输入负号
                if (newInput.contains("-")) {
                    // The check looks at the whole resulting text, so a minus already in the field
                    // also causes edits to be refused.
                    return ""
                }
            }

            return source
        }


    }


}
