package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.retrofit.VisitRepo

import cn.garvovia.hms.galtatix.api.remote.ListRep
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectClientCardBean

import toast.ToastUtil

import app.lifecycle.launchReq

class VisitCustomVm : ViewModel() {
    var pageIndex = 0
    private val service by lazy { VisitRepo.instance }
    var pageSize = 10
    val visitListLiveData by lazy { MutableLiveData<List<Any>>() }
    var searchName: String = ""


    /**
     * A null name is stored as an empty search, and that stored value is what refresh repeats.
     */
    fun getVisitList(name: String? = null) {
        searchName = name ?: ""
        // Query parameters are captured before the request starts
        val params = mapOf<String, String>(
            "search_name" to searchName
        )
        launchReq(
            {
                service.getPlatClientCards(params)
            }
        ) {
            onSuccess {
                val list = mutableListOf<Any>()
                // Tag every branch with the name of the client it belongs to
                it.list.forEach { bean ->
                    bean.branches?.forEach {
                        // This writes clientName on the returned branch objects themselves, before
                        // the list is posted.
                        it.clientName = bean.name
                    }
                }
                list.addAll(it.list)
                // postValue works off the main thread; observers get a new list typed as Any.
                visitListLiveData.postValue(list)
            }
            onError {
                ToastUtil.show(it.message)
            }
        }
    }

    /**
     * Repeats the last search term rather than clearing it.
     */
    fun refresh() {
        getVisitList(searchName)
    }
}
