/*
 * Loads one visit's details and the list of service providers (CSOs) for the visit in visitId, and
 * keeps the chosen provider in csoLiveData. Every request reads visitId, so it must be set first.
 * applyVisit acts only after getVisitDetail has put a Success into visitDetailLiveData. It builds
 * a ClockReq from those details, saves it, then applies the visit with the chosen provider. Both
 * repository calls signal failure by returning a non-empty message.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clock.item.ValidationException
import app.json.toJsonString as toJsonString2
import app.core.AppContextHolder
import app.lifecycle.launchReq
import app.lifecycle.launchReq as launchReqWithState
import app.retrofit.VisitRepo
import app.net.result.ResultState
import toast.ToastUtil
import cn.garvovia.hms.galtatix.api.model.bean.ApplyVisitReq
import cn.garvovia.hms.galtatix.api.model.bean.ClockReq
import cn.garvovia.hms.galtatix.api.model.bean.VisitCsoItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitDetailInfo
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.launch

class ClockSuccessVm : ViewModel() {
    /**
     * Stays 0 until a caller sets it.
     */
    var visitId = 0

    val visitRepo by lazy {
        VisitRepo
    }

    val visitDetailLiveData by lazy {
        MutableLiveData<ResultState<VisitDetailInfo>>()
    }

    val csoLiveData by lazy {
        MutableLiveData<VisitCsoItem>()
    }

    /**
     * The callback gets (success, message). If the details are not a loaded Success with data, it
     * returns without calling the callback. A ValidationException only shows a toast, also without
     * the callback.
     */
    fun applyVisit(callback: (Boolean, String) -> Unit) {
        if (selectedCso() == null) {
            callback(false, "请选择服务商")
            return
        }
        val visitDetail = visitDetailLiveData.value
        if (visitDetail !is ResultState.Success) return
        val detailInfo = visitDetail.data ?: return
        viewModelScope.launch {
            try {
                val clockReq = createClockReq(detailInfo)
                val cso = selectedCso()!!
                clockReq.cso_id = cso.cso_id
                LogUtils.d(clockReq.toJsonString2())
                val result = visitRepo.save(visitId, clockReq)
                // An empty string from save means success, and only then does apply run. Any other
                // string goes straight to the callback as the error.
                if (result.isNotEmpty()) {
                    callback(false, result)
                } else {
                    val applyVisitReq = ApplyVisitReq(listOf(visitId), selectedCso()!!.cso_id)
                    val applyResult = visitRepo.apply(applyVisitReq)
                    if (applyResult.isEmpty()) {
                        ToastUtil.show("提交成功")
                        callback(true, "")
                    } else {
                        callback(false, applyResult)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is ValidationException) {
                    ToastUtil.show(e.errorMessage)
                } else {
                    callback(false, "提交失败")
                }
            }
        }
    }

    fun createClockReq(detailInfo: VisitDetailInfo): ClockReq {
        val req = ClockReq()
        req.address = detailInfo.address
        // A missing coordinate is sent as 0.0.
        req.longitude = detailInfo.longitude?.toDouble() ?: 0.0
        req.latitude = detailInfo.latitude?.toDouble() ?: 0.0
        req.branch_id = detailInfo.branch_id
        req.org_id = detailInfo.org_id
        // Pictures are always sent empty, whatever the details hold.
        req.picture = emptyList()
        req.visit_types = detailInfo.visit_types
        req.focus = detailInfo.focus
        req.hosp_dept = detailInfo.hosp_dept
        req.visitor_count = detailInfo.visitor_count
        req.effect = detailInfo.effect
        req.remarks = detailInfo.remarks
        return req
    }

    fun selectedCso(): VisitCsoItem? {
        return csoLiveData.value
    }

    /**
     * 获取cso列表
     */
    fun getCSOList() {
        launchReq({
            visitRepo.instance.getVisitCsos(visitId)
        }, {
            success {
                val csoList = it.list
                // Preselect the saved CSO if present, otherwise the only one in the list
                val savedCsoId = AppContextHolder.instance.savedCsoId()
                if (savedCsoId.isNotEmpty()) {
                    val csoId = savedCsoId.toLong()
                    val selectedCso = csoList.firstOrNull {
                        it.cso_id == csoId
                    }
                    var isSetCso = false
                    if (selectedCso != null) {
                        // postValue delivers later on the main thread, so selectedCso() may still
                        // return the old value immediately afterwards.
                        csoLiveData.postValue(selectedCso)
                        isSetCso = true
                    }
                    if (!isSetCso && csoList.size == 1) {
                        csoLiveData.postValue(csoList.single())
                    }
                }
            }
            error {
                ToastUtil.show(it.message)
            }
        })
    }

    fun getVisitDetail() {
        // The result state lands in visitDetailLiveData, where applyVisit expects a Success.
        launchReqWithState({
            visitRepo.instance.getVisitDetail(visitId)
        }, visitDetailLiveData)
    }
}
