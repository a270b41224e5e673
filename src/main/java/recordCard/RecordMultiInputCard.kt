/*
 * Binds a multi-line text field to a RecordMultiInputCardBean, with a counter limited to 1000.
 * Each edit made while isSetDataIng is false stores the trimmed text as content, marks the bean as
 * edited and adds the raw text as an answer. setData binds the bean and calls bindCard. It then
 * calls refreshHint, which may hide the counter, chooses a hint from the bean's minimum and writes
 * content into the field.
 */
package recordCard

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardMultiInputBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordMultiInputCardBean
import com.blankj.utilcode.util.LogUtils
import app.card3.CardBean

class RecordMultiInputCard(context: Context) : BaseCard<PromotionCardMultiInputBinding, RecordMultiInputCardBean>(context) {


    companion object {
        const val MAX_LENGTH = 1000
    }


    override fun initView(parent: ViewGroup) {
        with(cardBinding) {
            // Links the counter label to etContent, with MAX_LENGTH as the limit.
            tvNumber.observeTextCount(etContent, MAX_LENGTH)
            etContent.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    if (isSetDataIng) return
                    // content gets the trimmed text, but addAnswer gets the untrimmed text. For
                    // example, typing " ab " stores "ab" as content and " ab " as the answer.
                    val afterTrim = editable?.trim()
                    LogUtils.d("after trim:$afterTrim")
                    cardBean.content= afterTrim.toString()
                    cardBean.isEditContent =true

                    cardBean.addAnswer(editable.toString())
                }


            })
        }
    }


    private fun refreshHint() {

        with(cardBinding) {
            // In either detail state the counter is set to GONE. This method never makes it
            // visible again.
            if (cardBean.isDetailState || cardBean.isDetailWaitState) {
                tvNumber.visibility = View.GONE
            }
            val content = cardBean.content
            val minimum = cardBean.minimum()
            // A minimum of 5 gives a hint asking for at least 5 characters. A minimum of 1 or less
            // falls back to a plain prompt, or to an empty hint in detail state.
            if (minimum > 1) {
                etContent.hint = "请输入（至少输入${minimum}字）"
            } else {
                etContent.hint = if (cardBean.isDetailState) {
                    ""
                } else {
                    "请输入"
                }
            }

            // The hint is chosen before the text is set. An empty content therefore leaves the
            // chosen hint showing.
            etContent.setText(content)
        }
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is RecordMultiInputCardBean) return
        bindCardBean(cardBean)
        bindCard()
        refreshHint()
        onDataBound()
    }


}
