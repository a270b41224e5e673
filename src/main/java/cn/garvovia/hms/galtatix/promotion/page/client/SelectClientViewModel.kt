package cn.garvovia.hms.galtatix.promotion.page.client

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import card.CardBeanList
import card.CardData
import app.retrofit.MarketRecordsHolder
import request.launchReq
import utils.ToastUtil

import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectClientCardBean

class SelectClientViewModel : ViewModel() {
    private val apiService by lazy {
        MarketRecordsHolder.INSTANCE.promotionApi()
    }
    val clientListLiveData = MutableLiveData<CardBeanList<CardData>>()
    val clientCards = mutableListOf<SelectClientCardBean>()
    var searchName = ""
    var page = 0
    var recordId =0
    lateinit var clientProtocol:SelectClientProtocol
    var correlation = false
    //是否是只查询签约机构
    var record = false

    fun getTitle(context: Context):String{
        return if(clientProtocol.selectType == SelectClientProtocol.TYPE_TERMINAL){
            context.getString(R.string.promotion_select_client_terminal_title)
        }else{
            context.getString(R.string.promotion_select_client_business_title)
        }
    }

    fun readProtocol(activity: Activity){
        // Falls back to a default protocol when parsing returns null, so clientProtocol is always
        // initialised after this call.
        val protocol = RouterNavigator.parseProtocol<SelectClientProtocol>(activity)?:SelectClientProtocol()
        recordId = protocol.recordId
        correlation = protocol.isCorrelation
        record = protocol.isRecord
        clientProtocol = protocol
    }

    fun loadClientList(){
        launchReq({
            if(record){
                // Increment happens before building the request, so the first call asks for page 1
                // and each later call fetches the next 20.
                page++
                val param = mapOf(
                    "search_type" to if (clientProtocol.selectType == SelectClientProtocol.TYPE_TERMINAL) "1" else "2",
                    "search_name" to searchName,
                    "page" to page.toString(),
                    "page_size" to "20"
                )
                apiService.listPlatOrgBranches(param)
            }
            else {
                val param =
                    mapOf("type" to if (clientProtocol.selectType == SelectClientProtocol.TYPE_TERMINAL) "1" else "2", "name" to searchName)
                if(correlation) {
                    apiService.getVisitOrgBranches(
                        recordId.toString(), param
                    )
                }else{
                    apiService.getVisitOrgs(
                        recordId.toString(), param
                    )
                }
            }
        }){
            setSuccessCallback {
                val subList = it.list
                // Copies the parent's name onto each branch as orgName; a null branch list is
                // skipped.
                subList.forEach {item->
                    item.branches?.forEach {branches->
                        branches.orgName = item.name
                    }
                }
                val cardList = clientListLiveData.value?:CardBeanList(CardData())
                // page is only incremented on the record path, so on the non-record paths page
                // stays 0 and every load appends to the existing children rather than replacing
                // them.
                if (page == 1) {
                    cardList.data.children.clear()
                }
                cardList.data.children.addAll(subList)
                // clientCards holds only the latest response, while the LiveData list accumulates
                // across pages.
                clientCards.clear()
                clientCards.addAll(subList)
                // postValue is used so the update is safe from a non-main thread; rapid posts may
                // deliver only the last value.
                clientListLiveData.postValue(cardList)
            }
            setErrorCallback {
                ToastUtil.show(it.message)
            }
        }
    }

    companion object {
        const val TAG = "SelectClientViewModel"
    }
}
