/*
 * View model for a calendar page that shows the days returned for a date range. onBindActivity
 * reads the business scene from the router protocol, and every later call uses it: getTitle picks
 * the title, the request sends it, and startSelectTemp passes it on. getCalendarDetail sends a
 * throttled request, turns each returned "yyyy-MM-dd" string into a CalendarBean and adds the
 * results to calendarDays.
 */
package cn.garvovia.hms.galtatix.promotion.page.calendar

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.page.selecttemp.SelectTempActivity
import cn.garvovia.hms.galtatix.promotion.page.selecttemp.SelectTempProtocol
import cn.garvovia.hms.galtatix.promotion.view.calendar.AppCalendarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.network3.PromotionApi
import app.retrofit.MarketRecordsHolder
import app.retrofit.PromotionRepository
import app.config2.RouterNavigator

class CalendarViewModel : BaseViewModel() {

    /**
     * Time in milliseconds of the last getCalendarDetail call that was let through, used by its
     * one-second throttle.
     */
    var lastClickTime: Long = 0
    val repository: PromotionApi by lazy { MarketRecordsHolder.instance }
    /**
     * Business scene: 1 selects the record title, and any other value selects the market title.
     */
    var calendarType = 1
    /**
     * Holds a single list that is changed in place and then set again as the value, so observers
     * are told.
     */
    var calendarDays = MutableLiveData(ArrayList<AppCalendarView.CalendarBean>())
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            "yyyy-MM-dd", Locale.CHINA
        )
    }
    var currentDate: Date = Date()
    val titleLiveData: MutableLiveData<String> = MutableLiveData<String>(dateFormat.format(Date()))
    var dateString = dateFormat.format(Date())

    override fun onBindActivity(activity: Activity) {
        val protocol = RouterNavigator.getProtocol<CalendarProtocol>(activity)
        // With no protocol, calendarType keeps its default of 1.
        protocol?.let { pro ->
            this.calendarType = pro.businessScene
        }
    }

    fun getTitle(context: Context): String {
        return if (calendarType == 1) {
            context.getString(R.string.promotion_calendar_record_title)
        } else {
            context.getString(R.string.promotion_calendar_market_title)
        }
    }

    fun getDateText() = dateString

    /**
     * 获取日期区间内的日历日期，1 秒内重复调用直接忽略
     */
    fun getCalendarDetail(start_date: Date, end_date: Date) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime = currentClickTime - lastClickTime
        // Only accepted calls move lastClickTime, so a call 500 ms after an accepted one is
        // dropped, and the window still runs from the accepted call.
        if (elapsedTime < 1000) {
            return
        }
        lastClickTime = currentClickTime
        viewModelScope.launch {
            val map = mapOf(
                "start_date" to dateFormat.format(start_date),
                "end_date" to dateFormat.format(end_date),
                "business_scene" to calendarType
            )
            val res = PromotionRepository.getCalendarDetail(map)
            // A failed response leaves calendarDays unchanged.
            if (!res.isSuccessful) return@launch
            val list = res.data?.list
            // New beans are added after the entries already held rather than replacing them.
            list?.let { dates ->
                calendarDays.value = calendarDays.value?.also { calendar ->
                    val calendarBeans = dates.map { date ->
                        val calendarInstance = Calendar.getInstance()
                        val time = dateFormat.parse(date)!!.time
                        calendarInstance.time = Date(time)

                        val year = calendarInstance.get(Calendar.YEAR)
                        // Calendar.MONTH counts from zero, so a March date reads 2 and is stored
                        // as 3.
                        val month = calendarInstance.get(Calendar.MONTH) + 1
                        val day = calendarInstance.get(Calendar.DAY_OF_MONTH)

                        AppCalendarView.CalendarBean(
                            year,
                            month,
                            day
                        )
                    }
                    calendar.addAll(calendarBeans)
                }
            }
        }
    }

    /**
     * Opens the template selection page and carries the same business scene in its protocol.
     */
    fun startSelectTemp(context: Context) {
        RouterNavigator.startActivity(context = context, clazz = SelectTempActivity::class.java,
            protocol = SelectTempProtocol().also {
                it.businessScene = calendarType
            })
    }
}
