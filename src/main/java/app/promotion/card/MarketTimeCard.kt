/*
 * Binds a market-research card that asks for a date, a time or both. setData stores the bean, sets
 * the hint from selectType and shows the stored content. Tapping the content field opens a picker
 * chosen by selectType. Picker callbacks write selectDate or selectTime on that same bean.
 * formatSelection then turns them into answer text with the lazily built formats and, when the
 * text is non-empty, submitAnswer records it and redisplays it.
 */
package app.promotion.card

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.card3.CardBean
import app.picker.withPicker as picker
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardMarketTimeBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketTimeCardBean
import java.text.SimpleDateFormat
import java.util.Locale

class MarketTimeCard(context: Context) : MarketCard<PromotionCardMarketTimeBinding, MarketTimeCardBean>(context) {

    // 确保 UI 操作在主线程进行
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Built on first use from a string-resource pattern with Locale.CHINA. It formats selectDate
     * in answers and also the title of the second picker in the two-step case.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(context.getString(R.string.promotion_biz_record_date), Locale.CHINA)
    }

    private val timeFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(context.getString(R.string.promotion_biz_record_time), Locale.CHINA)
    }

    override fun initView(parent: ViewGroup) {
        cardBinding.etContent.setOnClickListener { openPicker() }
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is MarketTimeCardBean) return
        this.cardBean = cardBean
        refresh()
        cardBinding.etContent.hint = hintFor(cardBean)
        showContent()
        onDataSet()
    }

    private fun submitAnswer(answer: String) {
        cardBean.addAnswer(answer)
        cardBean.content = answer
        showContent()
    }

    /**
     * selectType 0 gets the time hint; every other value, including 2, gets the date hint.
     */
    private fun hintFor(cardBean: MarketTimeCardBean): String {
        return context.getString(
            when (cardBean.selectType) {
                0 -> R.string.promotion_market_research_select_time
                else -> R.string.promotion_market_research_select_date
            }
        )
    }

    private fun showContent() {
        val content = cardBean.content
        cardBinding.etContent.setText(content)
    }

    private fun openPicker() {
        picker {
            when {
                cardBean.selectType == 1 -> showDataPicker(context, cardBean.title) {
                    cardBean.selectDate = it
                    formatSelection()
                    cardBean.isEditContent = true
                }

                cardBean.selectType == 0 -> showDatePicker(context, cardBean.title) {
                    cardBean.selectTime = it
                    formatSelection()
                    cardBean.isEditContent = true
                }

                else -> {
                    // Any selectType other than 0 or 1 chains two pickers: the chosen date is
                    // stored first, then the second picker opens with that date, formatted, as its
                    // title. Posting to mainHandler queues the second picker to run after the
                    // first callback has returned.
                    showDataPicker(context, cardBean.title) { date ->
                        cardBean.selectDate = date

                        mainHandler.post {
                            val dateText = dateFormat.format(date)
                            // 连续调用 showDatePicker
                            showDatePicker(context, dateText) {
                                cardBean.selectTime = it
                                formatSelection()
                                cardBean.isEditContent = true
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Example: selectType 2 with both values set gives the date text, one space, then the time
     * text. Types outside 0 to 2, and type 2 with either value null, give "".
     */
    private fun formatSelection() {
        val result = when (cardBean.selectType) {
            1 -> cardBean.selectDate?.let { dateFormat.format(it) } ?: ""
            0 -> cardBean.selectTime?.let { timeFormat.format(it) } ?: ""
            2 -> if (cardBean.selectDate != null && cardBean.selectTime != null) {
                "${dateFormat.format(cardBean.selectDate!!)} ${timeFormat.format(cardBean.selectTime!!)}"
            } else {
                ""
            }

            else -> ""
        }
        // An empty result leaves the stored answer and the field unchanged, though the picker
        // callbacks still set isEditContent to true.
        if (result.isNotEmpty()) {
            submitAnswer(result)
        }
    }
}
