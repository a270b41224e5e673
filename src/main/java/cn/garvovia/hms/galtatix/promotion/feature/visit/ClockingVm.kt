/*
 * Backs the visit clock-in screen: it builds the list of clock items, fills or drops the
 * visit-result item, and sends the clock-in request. prepareModels takes the items from the
 * registry, waits for the visit-result query, then posts the list to modelsLiveData. clock asks
 * every item to write its part into one ClockReq, stamps it with serverDate and saves it.
 * serverDate keeps its construction-time value until queryNowDate succeeds, so that query should
 * finish before clock is called.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clock.item.ClockItemRegistry
import app.clock.item.ResultItem
import app.clock.item.ValidationException
import app.clock.item.VisitClockItem
import app.retrofit.VisitRepo
import cn.garvovia.hms.galtatix.api.model.bean.ClockReq
import cn.garvovia.hms.galtatix.api.model.bean.ClockResult
import cn.garvovia.hms.galtatix.api.model.bean.CustomerFocusItem
import cn.garvovia.hms.galtatix.api.model.bean.CustomerFocusReq
import cn.garvovia.hms.galtatix.api.model.bean.TargetEntity
import cn.garvovia.hms.galtatix.api.model.bean.TargetReq
import cn.garvovia.hms.galtatix.api.model.bean.VisitResultItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitResultReq
import toast.ToastUtil
import app.lifecycle.launchReq
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ClockingVm : ViewModel() {
    private val apiService by lazy {
        VisitRepo
    }

    //经纬度
    var latitude = 0.0
    /**
     * Both coordinates start at 0.0, which hasLocation treats as "no location yet".
     */
    var longitude = 0.0

    val modelsLiveData by lazy {
        MutableLiveData<List<VisitClockItem>>()
    }
    private val models by lazy {
        mutableListOf<VisitClockItem>()
    }

    /**
     * Holds the server error code only while the onError callback runs, so block can read it
     * there; it is set back to 0 right after.
     */
    var clockStatus = 0
    var serverDate: Date = Date()

    fun hasLocation(): Boolean {
        // Both values must be strictly positive, so a fix with a negative latitude or longitude
        // also counts as no location.
        return latitude > 0 && longitude > 0
    }

    /**
     * 准备数据item
     */
    fun prepareModels() {
        // Appends rather than replaces, so a second call adds every registry item again.
        models.addAll(ClockItemRegistry.getClockItems())
        queryResultList { list ->
            val resultItem = models.firstOrNull { it is ResultItem }
            if (resultItem != null) {
                (resultItem as ResultItem).results = list
            }
            // The empty list has already been assigned above; the item is then removed so nothing
            // shows for it.
            if (list.isEmpty() && resultItem != null) {
                //没有拜访效果.移除the result item
                models.remove(resultItem)
            }
            // Posts the same mutable list instance that later removals change.
            modelsLiveData.postValue(models)
        }
    }

    /**
     * 打卡
     */
    fun clock(block: (ClockResult?) -> Unit) {
        viewModelScope.launch {
            try {
                val req = ClockReq()
                // Each item writes its own fields into the shared request; an exception from any
                // item skips the network call and goes to the catch below.
                models.forEach {
                    it.handleReq(req)
                }
                // Both strings format the same instant: clock_in_at carries the date and time,
                // clock_in_time only the time.
                val clockDate = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.CHINA
                ).format(serverDate)
                val clockTime =
                    SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(serverDate)
                req.clock_in_at = clockDate
                req.clock_in_time = clockTime
                launchReq({ apiService.instance.saveClock(req) }) {
                    onSuccess {
                        ToastUtil.show("打卡成功")
                        block(it)
                    }
                    onError {
                        clockStatus = it.errorCode
                        ToastUtil.show(it.message)
                        block(null)
                        clockStatus = 0
                    }
                }
            } catch (e: Exception) {
                // Only a ValidationException shows a message; every failure still calls block with
                // null.
                if (e is ValidationException) {
                    ToastUtil.show(e.errorMessage)
                }
                e.printStackTrace()
                block(null)
            }
        }
    }

    /**
     * 查询客户关注
     */
    fun queryCustomerFocus(block: (List<CustomerFocusItem>) -> Unit) {
        launchReq({ apiService.instance.getCustomerFocusInfo(CustomerFocusReq()) }) {
            onSuccess {
                // A missing focus list is passed on as empty.
                block(it.customer_focus.orEmpty())
            }
            onError {
                ToastUtil.show(it.message)
            }
        }
    }

    /**
     * 获取服务器时间
     */
    fun queryNowDate(block: () -> Unit) {
        launchReq({ apiService.instance.getServiceDate() }) {
            onSuccess {
                // The parsed date is stored before block runs, so the callback sees the server
                // time.
                serverDate = apiService.parseDate(it.service_date)
                block()
            }
            onError {
                ToastUtil.show(it.message)
            }
        }
    }

    /**
     * 查询拜访效果
     */
    private fun queryResultList(block: (List<VisitResultItem>) -> Unit) {
        launchReq({ apiService.instance.getVisitResultInfo(VisitResultReq()) }) {
            onSuccess {
                //按value降序排序
                block(it.visiting_effect?.sortedByDescending { item -> item.value }.orEmpty())
            }
            onError {
                ToastUtil.show(it.message)
            }
        }
    }

    /**
     * 查询拜访目的
     */
    fun queryTargetList(block: (List<TargetEntity>) -> Unit) {
        launchReq({ apiService.instance.getTargetInfo(TargetReq()) }) {
            onSuccess {
                block(it.visit_purpose)
            }
            onError {
                ToastUtil.show(it.message)
            }
        }
    }
}
