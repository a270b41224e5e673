/*
 * Holds the flow screen's network state. Three request methods call the repository from
 * CalendarDetailHolder.instance and deliver results through LiveData. The list and count requests
 * share one requestEntity, so edits to it apply to both on their next call. The key request
 * prepends a select-all option.
 */
package cn.garvovia.hms.galtatix.promotion.feature.liuxiang

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.FlowDataApi
import cn.garvovia.hms.galtatix.api.model.bean.FlowItemInfo
import cn.garvovia.hms.galtatix.api.model.bean.FlowKeyInfo
import cn.garvovia.hms.galtatix.api.model.bean.FlowKeyItem
import cn.garvovia.hms.galtatix.api.model.bean.FlowKeyReqEntity
import cn.garvovia.hms.galtatix.api.model.bean.FlowReqEntity
import cn.garvovia.hms.galtatix.api.model.bean.FlowThumbEntity
import cn.garvovia.hms.galtatix.api.remote.ListRep
import app.retrofit.CalendarDetailHolder
import app.lifecycle.launchReq
import app.lifecycle.launchReq as launchTo
import app.net.result.ResultState
import toast.ToastUtil

class FlowVm : ViewModel() {

    private val repository: FlowDataApi by lazy {
        CalendarDetailHolder.instance
    }

    val flowListLiveData: MutableLiveData<ResultState<ListRep<FlowItemInfo>>> by lazy {
        MutableLiveData()
    }

    val flowThumbLiveData: MutableLiveData<ResultState<FlowThumbEntity>> by lazy {
        MutableLiveData()
    }

    val flowKeyLiveData: MutableLiveData<FlowKeyInfo> by lazy {
        MutableLiveData()
    }

    /**
     * A shared, mutable filter: callers change its fields, then call getFlowList and getFlowThumb
     * again.
     */
    val requestEntity: FlowReqEntity by lazy {
        FlowReqEntity()
    }

    fun getFlowKeyItem() {
        // Only the "business_type" key is requested.
        launchReq({ repository.getFlowKeyInfo(FlowKeyReqEntity(listOf("business_type"))) }) {
            onSuccess {
                // An empty key list posts nothing, so observers keep their previous value.
                if (it.business_type.isNotEmpty()){
                    // A synthetic entry with an empty value and -1, marked selected, is inserted
                    // at index 0. For example, a reply of [A, B] is posted as [all, A, B].
                    // business_type must be a mutable list.
                    val flowKeyItem = FlowKeyItem("全部", "", -1)
                    flowKeyItem.selected = 1
                    it.business_type.add(0,flowKeyItem)
                    flowKeyLiveData.postValue(it)
                }
            }
            onError {
                ToastUtil.showError(it.message)
            }
        }
    }
    fun getFlowList() {
        // launchTo is launchReq under an alias, given the target LiveData here instead of success
        // and error callbacks.
        launchTo({ repository.listFlowDetails(requestEntity) }, flowListLiveData)
    }

    fun getFlowThumb() {
        launchTo({ repository.countFlowLists(requestEntity) }, flowThumbLiveData)
    }

}
