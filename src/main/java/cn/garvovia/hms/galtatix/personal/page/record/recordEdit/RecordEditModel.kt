/*
 * Backs the screen for adding or editing a single record card. onBindActivity reads a
 * RecordEditProtocol from the launching intent. When that protocol carries a card, the card and
 * its parsed start and end dates are published, and the card's presence later switches both the
 * title and the save path to editing. validateAndSetDate keeps the picked dates in order. save
 * sends the fields and formatted dates through RealNameRepository, reporting progress in
 * loadingLiveData and completion in saveSuccessLiveData.
 */
package cn.garvovia.hms.galtatix.personal.page.record.recordEdit

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.core.AppContextHolder
import app.extension.formatOrToday
import app.extension.parseOrToday
import toast.ToastUtil
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.personal.bean.card.RecordCardBean
import cn.garvovia.hms.galtatix.user.R

import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.launch

import service.RealNameRepository

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordEditModel : BaseViewModel() {
    /**
     * Stays null in add mode; getTitle and save both branch on whether it holds a card.
     */
    var recordLiveData = MutableLiveData<RecordCardBean>()
    var startDateLiveData = MutableLiveData<Date>()
    var endDateLiveData = MutableLiveData<Date>()

    var saveSuccessLiveData = MutableLiveData<Boolean>()

    private lateinit var inputDateFormat: SimpleDateFormat

    override fun onBindActivity(activity: Activity) {
        // A missing extra, or one of another PageProtocol type, ends binding with nothing set,
        // which leaves the model in add mode.
        val protocol = activity.intent.extras?.getParcelable<PageProtocol>("protocol_key") as? RecordEditProtocol
            ?: return

        val record = protocol.cardBean
        if (record != null) {
            recordLiveData.value = record
            // The formatter must exist before the two parse calls below.
            initDateFormat()
            startDateLiveData.value = inputDateFormat.parseOrToday(record.start_date_employment)
            endDateLiveData.value = inputDateFormat.parseOrToday(record.stop_date_employment)
        }
    }

    /**
     * Both branches show the same toast and leave the stored date unchanged when they reject.
     * Example: with the end at time 0 (open), any start is accepted; with the end on a real day, a
     * start after that day is refused.
     */
    fun validateAndSetDate(context: Context, isStartDate: Boolean, date: Date) {
        if (isStartDate) {
            LogUtils.d("end:${endDateLiveData.value?.time},start:${date.time}")
            // 起始时间不能晚于结束时间
            endDateLiveData.value?.let { end ->
                if (end.before(date) && endDateLiveData.value != null && !isEmptyDate(endDateLiveData.value!!)) {
                    LogUtils.d(endDateLiveData.value?.time, date.time)
                    ToastUtil.showToast(context.getString(R.string.personal_record_edit_time_hint1))
                    return
                }
            }
            startDateLiveData.value = date
        } else {
            LogUtils.d("start:${startDateLiveData.value?.time},end:${date.time}")
            // 结束时间不能早于起始时间
            if (!isEmptyDate(date)) {
                startDateLiveData.value?.let { start ->
                    if (start.after(date)) {
                        ToastUtil.showToast(context.getString(R.string.personal_record_edit_time_hint1))
                        return
                    }
                }
            }

            endDateLiveData.value = date
        }
    }

    fun getTitle(context: Context): String {
        return if (recordLiveData.value == null) {
            context.getString(R.string.personal_record_edit_title1)
        } else {
            context.getString(R.string.personal_record_edit_title2)
        }
    }

    fun initDateFormat() {
        // Builds the formatter once per model from a resource pattern with Locale.CHINA; later
        // calls keep the first instance.
        if (!this::inputDateFormat.isInitialized) {
            inputDateFormat =
                SimpleDateFormat(AppContextHolder.getContext().getString(R.string.personal_record_date_input), Locale.CHINA)
        }
    }

    // A time of 0 marks a date that was left open
    fun isEmptyDate(date: Date): Boolean {
        return date.time == 0L
    }

    /**
     * Called only when recordLiveData holds a card, so the request carries its id. Loading is
     * cleared on both outcomes, but saveSuccessLiveData is set only when the response succeeds.
     */
    private fun saveEditRecord(sectorText: String, positionText: String, workText: String) {
        viewModelScope.launch {
            val res = RealNameRepository.editRecord(
                recordLiveData.value?.id.toString(),
                sectorText,
                inputDateFormat.formatOrToday(startDateLiveData.value!!),
                inputDateFormat.formatOrToday(endDateLiveData.value!!),
                positionText,
                workText
            )

            if (!res.isSuccessful) {
                loadingLiveData.value = false
                return@launch
            }

            loadingLiveData.value = false
            saveSuccessLiveData.value = true
        }
    }

    /**
     * Same flow as saveEditRecord, but it calls addRecord with no id.
     */
    private fun saveNewRecord(sectorText: String, positionText: String, workText: String) {
        viewModelScope.launch {
            val res = RealNameRepository.addRecord(
                sectorText,
                inputDateFormat.formatOrToday(startDateLiveData.value!!),
                inputDateFormat.formatOrToday(endDateLiveData.value!!),
                positionText,
                workText
            )

            if (!res.isSuccessful) {
                loadingLiveData.value = false
                return@launch
            }

            loadingLiveData.value = false
            saveSuccessLiveData.value = true
        }
    }

    fun save(context: Context, unitText: String, positionText: String, performText: String) {
        // Set before the launch so progress shows at once; each save path sets it back to false
        // when its request returns.
        loadingLiveData.value = true

        // Creates inputDateFormat on the add path, where onBindActivity never initialised it.
        initDateFormat()
        if (recordLiveData.value == null) {
            saveNewRecord(unitText, positionText, performText)
        } else {
            saveEditRecord(unitText, positionText, performText)
        }
    }
}
