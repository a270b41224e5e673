/*
 * Backs a visit edit screen: it loads the visit's clock items into itemsLiveData and later
 * rebuilds a ClockReq from them to save or submit the visit. save and applyVisit do nothing, and
 * call no callback, until getVisitDetail has posted a list. Every item writes its own part into
 * one shared ClockReq through handleReq, and the result is saved under visitId. Outcomes reach the
 * caller through callbacks rather than LiveData. Two lookups fetch customer focus and target lists
 * through launchReq.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clock.item.ValidationException
import app.clock.item.VisitClockItem
import app.json.toJsonString as toJsonString2
import app.retrofit.VisitRepo
import cn.garvovia.hms.galtatix.api.model.bean.ApplyVisitReq
import cn.garvovia.hms.galtatix.api.model.bean.ClockReq
import cn.garvovia.hms.galtatix.api.model.bean.CustomerFocusItem
import cn.garvovia.hms.galtatix.api.model.bean.CustomerFocusReq
import cn.garvovia.hms.galtatix.api.model.bean.TargetEntity
import cn.garvovia.hms.galtatix.api.model.bean.TargetReq
import com.blankj.utilcode.util.LogUtils
import toast.ToastUtil
import app.lifecycle.launchReq
import kotlinx.coroutines.launch

class VisitEditVm : ViewModel() {
    /**
     * Must be set before getVisitDetail, save or applyVisit, since all three send it to the repo.
     */
    var visitId = 0
    /**
     * Holds 100003 only while save's failure callback runs; at every other time it is 0.
     */
    var errorCode = 0

    private val service by lazy {
        VisitRepo
    }
    val itemsLiveData by lazy {
        MutableLiveData<List<VisitClockItem>>()
    }

    fun applyVisit(block: (Boolean, String) -> Unit) {
        val value = itemsLiveData.value ?: return
        viewModelScope.launch {
            try {
                val clockReq = ClockReq()
                for (item in value) {
                    // handleReq may throw ValidationException, which skips the network calls; the
                    // catch then toasts its message and passes an empty string, so the caller need
                    // not show a second error.
                    item.handleReq(clockReq)
                }
                LogUtils.d(clockReq.toJsonString2())
                val errMsg = service.save(visitId, clockReq)
                // An empty string from save means success; any other string is the error text
                // handed to block.
                if (errMsg.isEmpty()) {
                    val applyMsg = service.apply(
                        ApplyVisitReq(
                            visit_ids = listOf(visitId),
                            cso_id = clockReq.cso_id ?: 0L
                        )
                    )
                    // The visit is submitted only after a successful save, so a failed apply still
                    // leaves the saved data in place.
                    if (applyMsg.isEmpty()) {
                        ToastUtil.show("提交成功")
                        block.invoke(true, "")
                    } else {
                        block.invoke(false, applyMsg)
                    }
                } else {
                    block.invoke(false, errMsg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is ValidationException) {
                    ToastUtil.show(e.errorMessage)
                    block.invoke(false, "")
                } else {
                    block.invoke(false, "提交失败")
                }
            }
        }
    }

    fun getVisitDetail() {
        viewModelScope.launch {
            try {
                itemsLiveData.postValue(service.getVisitDetail(visitId))
            } catch (e: Exception) {
                // On failure the exception is only printed, so itemsLiveData keeps its earlier
                // value, or none.
                e.printStackTrace()
            }
        }
    }

    fun queryCustomerFocus(block: (List<CustomerFocusItem>) -> Unit) {
        launchReq({
            service.instance.getCustomerFocusInfo(CustomerFocusReq())
        }) {
            onSuccess {
                // A null list from the server becomes an empty list, so block never receives null.
                block(it.customer_focus ?: emptyList())
            }
            onError {
                ToastUtil.show(it.message)
            }
        }
    }

    fun queryTargetList(block: (List<TargetEntity>) -> Unit) {
        launchReq({
            service.instance.getTargetInfo(TargetReq())
        }) {
            onSuccess {
                block(it.visit_purpose ?: emptyList())
            }
            onError {
                ToastUtil.show(it.message)
            }
        }
    }


    fun save(block: (Boolean) -> Unit) {
        val value = itemsLiveData.value ?: return
        viewModelScope.launch {
            try {
                val clockReq = ClockReq()
                for (item in value) {
                    item.handleReq(clockReq)
                }
                val errMsg = service.save(visitId, clockReq)
                if (errMsg.isEmpty()) {
                    ToastUtil.show("保存成功")
                    block.invoke(true)
                } else {
                    // the error code is only visible while the callback runs
                    if (errMsg == "100003")
                        errorCode = 100003
                    block.invoke(false)
                    errorCode = 0
                }
            } catch (e: Exception) {
                // Every exception reports false, but only validation errors are toasted.
                if (e is ValidationException) {
                    ToastUtil.show(e.errorMessage)
                }
                e.printStackTrace()
                block.invoke(false)
            }
        }
    }

}
