/*
 * Shows one market research question answered with free text or a decimal number, depending on the
 * bean's inputType. A TextWatcher checks each edit. In number mode it allows at most nine integer
 * digits and two decimals, and it rejects longer input by restoring the last accepted
 * cardBean.content. Accepted text is stored as content, the bean is marked edited and the text is
 * added as an answer, with an empty string passed as null. setData sets isSetDataIng while it
 * fills the field, so the watcher ignores that change.
 */
package app.promotion.marketcard

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ViewGroup
import app.ui.moveCursorToEnd
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardMarketInputBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketInputCardBean
import app.card3.CardBean

/**
 * 市场调研卡片：文本或数字输入
 *
 */
class MarketInputCard@JvmOverloads constructor(
    context: Context
) : AbsCard<PromotionCardMarketInputBinding>(context) {

    private lateinit var cardBean: MarketInputCardBean


    fun addTextAnswer(answer: String? = null){
        cardBean.addAnswer(answer?.takeIf { it.isNotEmpty() })
    }

    override fun initView(parent: ViewGroup) {
        cardBinding.etContent.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Skips the setText done in setData, so binding data neither marks the bean edited
                // nor adds an answer.
                if(isSetDataIng) return
                val value = s.toString()
                val sb = StringBuilder("")
                if(cardBean.isNumber()){
                    // Only the first two parts of the split are read, so "1.2.3" is stored as
                    // "1.2".
                    val indexOfDot = value.split(".")
                    if(indexOfDot.size>1){
                        val newInteger = indexOfDot[0]
                        val newDecimal = indexOfDot[1]
                        val integerLength = newInteger.length
                        // Input that starts with a dot, such as ".5", clears the field. That
                        // setText fires this watcher again with an empty value, which stores empty
                        // content.
                        if(integerLength==0) {
                            cardBinding.etContent.setText("")
                            return
                        }
                        else if(integerLength>9){
                            cardBinding.etContent.setText(cardBean.content)
                            cardBinding.etContent.moveCursorToEnd()
                            return
                        }else{
                            sb.append(newInteger)
                            val decimalLength = newDecimal.length
                            // A trailing dot stays in the field but not in content, so "12."
                            // stores "12". "12.345" has three decimals and is reverted.
                            if(decimalLength>0){
                                sb.append(".")
                                if(decimalLength>2){
                                    cardBinding.etContent.setText(cardBean.content)
                                    cardBinding.etContent.moveCursorToEnd()
                                    return
                                }
                                sb.append(newDecimal)
                            }
                        }
                    }else if(value.isNotEmpty()){
                        val newInteger = value
                        val integerLength = newInteger.length
                        // Ten digits, such as "1234567890", revert to the previous content and
                        // move the cursor to the end.
                        if(integerLength>9){
                            cardBinding.etContent.setText(cardBean.content)
                            cardBinding.etContent.moveCursorToEnd()
                            return
                        }else{
                            sb.append(newInteger)
                        }
                    }
                }else{
                    sb.append(value)
                }
                val content = sb.toString()
                cardBean.content = content
                cardBean.isEditContent = true
                addTextAnswer(content)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is MarketInputCardBean){
            return
        }
        isSetDataIng = true
        this.cardBean = cardBean
        cardBinding.tvPosition.text = context.getString(R.string.promotion_market_research_position, (position + 1).toString())
        // An inputType of 0 means plain text. Any other value allows digits with a decimal point.
        if(cardBean.inputType == 0){
            cardBinding.etContent.inputType = InputType.TYPE_CLASS_TEXT
        }else{
            cardBinding.etContent.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        cardBinding.etContent.setText(cardBean.content)
        isSetDataIng = false
    }
}
