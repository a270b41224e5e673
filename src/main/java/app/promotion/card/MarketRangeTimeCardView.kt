/*
 * Shows a start and end field for a market-research card and lets the user fill each one from a
 * picker, in time mode or date mode as set by the bean's selectType. setData binds the bean, the
 * labels and the stored texts. A click on either field goes through showPicker to a picker whose
 * callback ends in applySelectedDate. That method checks the chosen value against the other bound,
 * writes the Date and its formatted text into the shared cardBean, and records both texts as the
 * answer. setData must set cardBean before any click, since every handler reads it.
 */
package app.promotion.card

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardMarketRangeTimeBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketRangeTimeCardBean
import toast.ToastUtil
import app.card3.CardBean
import app.picker.withPicker as picker
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MarketRangeTimeCardView(context: Context) :
    MarketCard<PromotionCardMarketRangeTimeBinding, MarketRangeTimeCardBean>(context) {

    /**
     * Built on first use from a pattern string resource with Locale.CHINA, and formats the values
     * picked in date mode (selectType 1).
     */
    private val dateFormat by lazy {
        SimpleDateFormat(
            context.getString(cn.garvovia.hms.galtatix.promotion.R.string.promotion_biz_record_date),
            Locale.CHINA
        )
    }

    /**
     * Built the same way as dateFormat, and formats the results of the time-mode path (selectType
     * 0).
     */
    private val timeFormat by lazy {
        SimpleDateFormat(
            context.getString(cn.garvovia.hms.galtatix.promotion.R.string.promotion_biz_record_time),
            Locale.CHINA
        )
    }

    override fun initView(parent: ViewGroup) {
        cardBinding.etStartTime.setOnClickListener { onStartClick(it) }
        cardBinding.etEndTime.setOnClickListener { onEndClick(it) }
    }

    override fun setData(cardBean: CardBean) {
        // A bean of any other type is ignored, and the previous binding stays in place.
        if (cardBean !is MarketRangeTimeCardBean) {
            return
        }
        this.cardBean = cardBean

        bindTitle(cardBean)
        bindLabels(cardBean)
        // Restores the text saved by applySelectedDate, so a card bound again shows the earlier
        // picks.
        cardBinding.etStartTime.setText(cardBean.startContent)
        cardBinding.etEndTime.setText(cardBean.endContent)
        refresh()
    }

    private fun onStartClick(view: View) {
        showPicker(cardBinding.etStartTime, true)
    }

    private fun onEndClick(view: View) {
        showPicker(cardBinding.etEndTime, false)
    }

    private fun showPicker(view: TextView, isStart: Boolean) {
        // selectType 0 opens the time path and 1 opens the date path; any other value opens
        // nothing.
        when (cardBean.selectType) {
            0 -> showTimePicker(view, isStart)
            1 -> showDatePicker(view, isStart)
        }
    }

    private fun bindLabels(cardBean: MarketRangeTimeCardBean) {
        // Any selectType other than 0 gets the date labels, while showPicker acts only on 0 and 1.
        if (cardBean.selectType == 0) {
            cardBinding.tvHintName.text = context.getString(cn.garvovia.hms.galtatix.promotion.R.string.promotion_market_research_range_time)
            cardBinding.tvStartTime.text = context.getString(cn.garvovia.hms.galtatix.promotion.R.string.promotion_market_research_range_time_start)
            cardBinding.tvEndTime.text = context.getString(cn.garvovia.hms.galtatix.promotion.R.string.promotion_market_research_range_time_end)
        } else {
            cardBinding.tvHintName.text = context.getString(cn.garvovia.hms.galtatix.promotion.R.string.promotion_market_research_range_date)
            cardBinding.tvStartTime.text = context.getString(cn.garvovia.hms.galtatix.promotion.R.string.promotion_market_research_range_date_start)
            cardBinding.tvEndTime.text = context.getString(cn.garvovia.hms.galtatix.promotion.R.string.promotion_market_research_range_date_end)
            }
    }

    private fun showTimePicker(view: TextView, isStart: Boolean) {
        picker {
            showDatePicker(this@MarketRangeTimeCardView.context, cardBean.title) { date ->
                applySelectedDate(view, isStart, date, timeFormat)
            }
        }
    }

    private fun showDatePicker(view: TextView, isStart: Boolean) {
        picker {
            showDataPicker(this@MarketRangeTimeCardView.context, cardBean.title) { date ->
                applySelectedDate(view, isStart, date, dateFormat)
            }
        }
    }

    private fun applySelectedDate(
        view: TextView,
        isStart: Boolean,
        date: Date,
        formatter: DateFormat
    ) {
        // Bounds are compared strictly, so a start equal to the end is accepted, and a null
        // opposite bound skips the check. For example, with the end at 10:00, a start of 11:00
        // shows the start hint and leaves the bean and the field unchanged.
        if (isStart) {
            if (cardBean.endDate != null && date.after(cardBean.endDate)) {
                showRangeHint(true)
                return
            }
            cardBean.startDate = date
            cardBean.startContent = formatter.format(date)
            view.text = cardBean.startContent
        } else {
            if (cardBean.startDate != null && date.before(cardBean.startDate)) {
                showRangeHint(false)
                return
            }
            cardBean.endDate = date
            cardBean.endContent = formatter.format(date)
            view.text = cardBean.endContent
        }
        // Both texts are saved together on every accepted pick, so the answer holds the pair, and
        // a side not yet chosen contributes its current content.
        saveAnswers(listOf(cardBean.startContent, cardBean.endContent))
        cardBean.isEditContent = true
    }

    private fun showRangeHint(isStart: Boolean) {
        // The hint text depends on selectType and on which side was rejected; any other selectType
        // shows nothing.
        when (cardBean.selectType) {
            0 -> ToastUtil.show(
                context.getString(
                    if (isStart) cn.garvovia.hms.galtatix.promotion.R.string.promotion_biz_record_start_time_hint
                    else cn.garvovia.hms.galtatix.promotion.R.string.promotion_biz_record_end_time_hint
                )
            )

            1 -> ToastUtil.show(
                context.getString(
                    if (isStart) cn.garvovia.hms.galtatix.promotion.R.string.promotion_biz_record_start_date_hint
                    else cn.garvovia.hms.galtatix.promotion.R.string.promotion_biz_record_end_date_hint
                )
            )
        }
    }

    private fun saveAnswers(questionsRes: List<Any>) {
        cardBean.addAnswers(questionsRes)
    }
}
