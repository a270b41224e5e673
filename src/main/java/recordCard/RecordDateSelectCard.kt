/*
 * Record card that picks a date, a time, or both, depending on the bean's selectType, and stores
 * the formatted result as the bean's content and answer. Picker callbacks fill dateDate or
 * timeDate. buildSelectedDate then formats whichever parts the type needs, and saveDateContent
 * updates the bean and the text field. For the combined type the time picker opens only after a
 * date is chosen, and a future time on today's date is rejected.
 */
package recordCard

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.card3.CardBean
import app.extension.isToday
import app.picker.withPicker as configure
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardDateSelectBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordDateSelectCardBean
import toast.ToastUtil
import java.text.SimpleDateFormat
import java.util.Locale

class RecordDateSelectCard(context: Context) :
    BaseCard<PromotionCardDateSelectBinding, RecordDateSelectCardBean>(context) {

    /**
     * Used to open the time picker in a later main-thread message, after the date callback
     * returns.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Lazy because the pattern comes from a string resource through context; both formats use
     * Locale.CHINA.
     */
    private val dateFormat by lazy {
        SimpleDateFormat(
            context.getString(R.string.promotion_biz_record_date), Locale.CHINA
        )
    }
    private val timeFormat by lazy {
        SimpleDateFormat(
            context.getString(R.string.promotion_biz_record_time), Locale.CHINA
        )
    }

    override fun initView(parent: ViewGroup) {
        cardBinding.etContent.setOnClickListener {
            openPicker()
        }
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is RecordDateSelectCardBean) return
        this.cardBean = cardBean
        showDateText()
        bindCard()
    }

    private fun openPicker() {
        configure {
            when (cardBean.selectType) {
                RecordDateSelectCardBean.SelectType.DateType -> {
                    // Here showDataPicker yields the date and showDatePicker below yields the
                    // time; isEditContent is set only after a pick.
                    showDataPicker(context, "选择日期") {
                        cardBean.dateDate = it
                        buildSelectedDate()
                        cardBean.isEditContent = true
                    }
                }

                RecordDateSelectCardBean.SelectType.TimeType -> {
                    showDatePicker(context, "选择时间") {
                        cardBean.timeDate = it
                        buildSelectedDate()
                        cardBean.isEditContent = true
                    }
                }

                RecordDateSelectCardBean.SelectType.AllType -> {
                    showDataPicker(context, "选择日期", !cardBean.isBusinessTime) {
                        cardBean.dateDate = it
                        mainHandler.post {
                            // The time picker's title is the chosen date, formatted with
                            // dateFormat.
                            showDatePicker(context, "${dateFormat.format(it)}") {
                                val beforeDate = cardBean.dateDate!!
                                // 选的是今天时，时间不能晚于当前时间
                                if (beforeDate.isToday() && it.time > System.currentTimeMillis()) {
                                    ToastUtil.show("业务时间不能晚于当前时间")
                                    // Rejection also clears the chosen date, so content stays
                                    // unchanged until both pickers are completed again.
                                    cardBean.dateDate = null
                                    return@showDatePicker
                                }
                                cardBean.timeDate = it
                                buildSelectedDate()
                                cardBean.isEditContent = true
                            }
                        }
                    }
                }
            }
        }
    }

    private fun buildSelectedDate() {
        // Each branch returns early if a needed part is null, so content is never overwritten with
        // a partial value; AllType joins date and time with one space.
        val date = when (cardBean.selectType) {
            RecordDateSelectCardBean.SelectType.DateType -> {
                cardBean.dateDate ?: return
                "${dateFormat.format(cardBean.dateDate!!)}"
            }

            RecordDateSelectCardBean.SelectType.TimeType -> {
                cardBean.timeDate ?: return
                "${timeFormat.format(cardBean.timeDate!!)}"
            }

            RecordDateSelectCardBean.SelectType.AllType -> {
                cardBean.dateDate ?: return
                cardBean.timeDate ?: return
                "${dateFormat.format(cardBean.dateDate!!)} ${timeFormat.format(cardBean.timeDate!!)}"
            }
        }
        saveDateContent(date)
    }

    private fun showDateText() {
        cardBinding.etContent.setText(cardBean.content)
    }

    /**
     * The same string becomes both content and answer before the field is refreshed from content.
     */
    private fun saveDateContent(content: String) {
        cardBean.content = content
        cardBean.addAnswer(content)
        showDateText()
    }


}
