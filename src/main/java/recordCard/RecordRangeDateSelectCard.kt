/*
 * Lets the user pick a start and an end value for a date range or a time range, depending on the
 * bean's selectType. Tapping either field opens a picker. The chosen Date goes through
 * applySelectedDate, which rejects an inverted range with a toast. Otherwise it stores the Date
 * and its formatted text in the bean and submits both texts again as the card's answers. setData
 * sets the labels for the select type and shows the stored start and end text before calling
 * bindCard. A null selectType turns off picking, labels and hints.
 */
package recordCard

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.card3.CardBean
import app.picker.withPicker as picker
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardRangeDateSelectBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordRangeDateSelectCardBean
import toast.ToastUtil
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordRangeDateSelectCard(context: Context) :
    BaseCard<PromotionCardRangeDateSelectBinding, RecordRangeDateSelectCardBean>(context) {

    /**
     * Both formatters are built lazily on first use from patterns held in string resources, with
     * Locale.CHINA; dateFormat serves DateType and timeFormat serves TimeType.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            context.getString(R.string.promotion_biz_record_date),
            Locale.CHINA
        )
    }

    private val timeFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            context.getString(R.string.promotion_biz_record_time),
            Locale.CHINA
        )
    }

    override fun initView(parent: ViewGroup) {
        cardBinding?.etStartTime?.setOnClickListener {
            pickDateOrTime(cardBinding!!.etStartTime, true)
         }
        cardBinding?.etEndTime?.setOnClickListener {
            pickDateOrTime(cardBinding!!.etEndTime, false)
        }
    }

    private fun pickDateOrTime(tv: TextView, isStart: Boolean) {
        when (cardBean.selectType) {
            RecordRangeDateSelectCardBean.SelectType.DateType -> {
                pickDate(tv, isStart)
            }

            RecordRangeDateSelectCardBean.SelectType.TimeType -> {
                pickTime(tv, isStart)
            }

            null -> {
            }
        }
    }

    private fun showDateLabels() {
        cardBinding?.tvStartTime?.text = context.getString(R.string.promotion_biz_record_start_date)
        cardBinding?.tvEndTime?.text = context.getString(R.string.promotion_biz_record_end_date)
    }

    private fun showTimeLabels() {
        cardBinding?.tvStartTime?.text = context.getString(R.string.promotion_biz_record_start_time)
        cardBinding?.tvEndTime?.text = context.getString(R.string.promotion_biz_record_end_time)
    }

    private fun pickTime(tv: TextView, isStart: Boolean) {
        picker {
            showDatePicker(context, title = "选择时间") { date ->
                applySelectedDate(tv, isStart, date, timeFormat)
            }
        }
    }

    private fun pickDate(tv: TextView, isStart: Boolean) {
        picker {
            showDataPicker(context, title = "选择日期") { date ->
                applySelectedDate(tv, isStart, date, dateFormat)
            }
        }
    }

    private fun applySelectedDate(tv: TextView, isStart: Boolean, date: Date, formatter: DateFormat) {
        // The comparisons are strict, so a start equal to the end is accepted; with endDate at
        // 10:00, a start of 11:00 shows the start hint and leaves the bean untouched, while a
        // start of 10:00 is stored.
        if (isStart) {
            if (cardBean.endDate != null && date.after(cardBean.endDate)) {
                showRangeHint(true)
                return
            }
            cardBean.startDate = date
            cardBean.startContent = formatter.format(date)
            tv.text = cardBean.startContent

        } else {
            if (cardBean.startDate != null && date.before(cardBean.startDate)) {
                showRangeHint(false)
                return
            }
            cardBean.endDate = date
            cardBean.endContent = formatter.format(date)
            tv.text = cardBean.endContent
        }

        // Answers are always submitted as the pair startContent, endContent in that order, so a
        // side not yet picked goes out with whatever the bean currently holds.
        addAnswers3(listOf(cardBean.startContent, cardBean.endContent))
        cardBean.isEditContent = true
    }

    private fun showRangeHint(isStart: Boolean) {
        when (cardBean.selectType) {
            RecordRangeDateSelectCardBean.SelectType.DateType -> {
                // The hint resource depends on both the select type and which side was rejected.
                val resId = if (isStart) R.string.promotion_biz_record_start_date_hint else R.string.promotion_biz_record_end_date_hint
                ToastUtil.show(context.getString(resId))
            }

            RecordRangeDateSelectCardBean.SelectType.TimeType -> {
                val resId = if (isStart) R.string.promotion_biz_record_start_time_hint else R.string.promotion_biz_record_end_time_hint
                ToastUtil.show(context.getString(resId))
            }
            null -> {
                
            }
        }
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is RecordRangeDateSelectCardBean)
            return
        this.cardBean = cardBean
        when(cardBean.selectType) {
            RecordRangeDateSelectCardBean.SelectType.DateType -> {
                showDateLabels()
            }

            RecordRangeDateSelectCardBean.SelectType.TimeType -> {
                showTimeLabels()
            }

            null -> {
            }
        }
        // Field text comes only from the stored content strings; startDate and endDate are not
        // touched here.
        cardBinding?.let {
            it.etStartTime.setText(cardBean.startContent)
            it.etEndTime.setText(cardBean.endContent)
        }
        super.bindCard()
    }
    private fun addAnswers3(list: List<Any>) {
        cardBean.addAnswers(list)
    }
    /**
     * With two or more values, the first two become the start and end text and all values are
     * submitted as answers again; with fewer, nothing changes. Only the text is restored, so
     * startDate and endDate keep their current values.
     */
    private fun restoreFromValues() {
        val values = cardBean.values()
        if (values.size > 1) {
            cardBean.startContent = values[0].toString()
            cardBean.endContent = values[1].toString()
            addAnswers3(cardBean.values())
        }
    }
}
