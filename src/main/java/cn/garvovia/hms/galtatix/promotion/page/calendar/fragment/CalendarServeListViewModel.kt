/*
 * Fetches one date's serves page by page, from the visit endpoint when businessScene is 1 and the
 * survey endpoint otherwise, and publishes them through liveData. Each loadServeList call
 * pre-increments page, so after resetAndLoad the request carries page 1, and a failure rolls page
 * back. Page 1 replaces the published list, while later pages append to it.
 */
package cn.garvovia.hms.galtatix.promotion.page.calendar.fragment

import androidx.lifecycle.MutableLiveData
import app.card3.CardBeanList
import app.card3.CardData
import app.core.AppContextHolder
import app.network3.PromotionApi
import app.lifecycle.launchReq
import app.retrofit.MarketRecordsHolder
import toast.ToastUtil
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel

class CalendarServeListViewModel:BaseViewModel() {

    private val apiService: PromotionApi by lazy { MarketRecordsHolder.instance }

    /**
     * 业务类型
     */
    var businessScene : Int = 1

    var page = 0
    val pageSize = 7
    var date: String =""
    var completeStatus = 0
    var listSize = 0

    fun resetAndLoad(){
        page = 0
        loadServeList()
    }

    fun refresh(){
        // Page is not reset, so this requests the page after the last one loaded.
        loadServeList()
    }


    fun isFirstPage(): Boolean{
        return page ==1
    }

    fun loadServeList(){
        val cso = AppContextHolder.getApiParam()
        val params = mutableMapOf<String,Any>(
            "business_scene" to businessScene,
            "start_date" to date,
            "end_date" to date,
            "page" to ++page,
            "page_size" to pageSize)
        // A completeStatus of 1 sends complete_status 0, 2 sends 1, and any other value sends no
        // filter.
        if (completeStatus==1)params["complete_status"] = 0
        if (completeStatus==2)params["complete_status"] = 1
        launchReq({
               if (businessScene==1) apiService.listVisitServes(cso,params) else apiService.listSurveyServes(cso, params)
             },{
            onLoading {
                showLoading()
            }
            onComplete {
                hideLoading(it)
            }
            onSuccess { result->
                listSize = result.list?.size?:0
                if (isFirstPage()) {
                    if (result.list.isEmpty())showEmpty()
                    liveData.value = CardBeanList(result)
                }
                 else {
                    // Needs a first page already published; the self-assignment below notifies
                    // observers of the appended items.
                    with(liveData.value!!.cardListBean.children){
                        addAll(result.list?: emptyList())
                    }
                    liveData.value = liveData.value
                }
            }
            // Rolling back lets the next call retry the same page.
            onError {error ->
               page--
               ToastUtil.show(error.message)
            }
        })
    }


    val liveData: MutableLiveData<CardBeanList<CardData>> by lazy { MutableLiveData() }

}
