/*
 * Loads the clients a selection page can choose from and publishes them through
 * clientListLiveData. readProtocol must run first, because it fills the lateinit clientProtocol
 * and copies recordId, isCorrelation and isRecord. loadClientList then calls one of three
 * endpoints. When isRecord is set it runs a paged search, and otherwise it asks for branches or
 * orgs of recordId. Results are merged into the posted card list and copied into clientCards,
 * while failures roll back page and show a toast.
 */
package cn.garvovia.hms.galtatix.promotion.page.client

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.card3.CardBeanList
import app.card3.CardData
import app.retrofit.MarketRecordsHolder
import app.lifecycle.launchReq
import toast.ToastUtil

import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectClientCardBean

class SelectClientViewModel : ViewModel() {
    private val apiService by lazy {
        MarketRecordsHolder.instance
    }
    val clientListLiveData = MutableLiveData<CardBeanList<CardData>>()
    val clientCards = mutableListOf<SelectClientCardBean>()
    var searchName = ""
    var page = 0
    var recordId =0
    /**
     * It is assigned only by readProtocol, so calling getTitle or loadClientList earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clientProtocol:SelectClientProtocol
    var isCorrelation = false
    //是否是只查询签约机构
    var isRecord = false

    fun getTitle(context: Context):String{
        return if(clientProtocol.selectType == SelectClientProtocol.TYPE_TERMINAL){
            context.getString(R.string.promotion_select_client_terminal_title)
        }else{
            context.getString(R.string.promotion_select_client_business_title)
        }
    }

    fun readProtocol(activity: Activity){
        // Without a routed protocol a default is used, which gives terminal type, recordId 0 and
        // every flag false.
        val protocol = RouterNavigator.getProtocol<SelectClientProtocol>(activity)?:SelectClientProtocol()
        recordId = protocol.recordId
        isCorrelation = protocol.isCorrelation
        isRecord = protocol.isRecord
        clientProtocol = protocol
    }

    fun loadClientList(){
        launchReq({
            if(isRecord){
                // page is incremented before the request, so the first call asks for page 1 and
                // the success handler can treat that as a fresh list.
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
                // Both non-record endpoints take recordId as a string plus the same type/name map,
                // and isCorrelation only picks branches versus orgs.
                if(isCorrelation) {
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
            onSuccess {
                val subList = it.list
                // Copies the parent's name onto each branch as clientName; a null branch list is
                // skipped.
                subList.forEach {item->
                    item.branches?.forEach {branches->
                        branches.clientName = item.name
                    }
                }
                // This reuses the list already posted, so later pages change the same object that
                // observers hold.
                val cardList = clientListLiveData.value?:CardBeanList(CardData())
                // page is only incremented on the record path; the non-record paths return the
                // whole list, so every load there replaces the existing children rather than
                // appending to them.
                if (page == 1 || !isRecord) {
                    cardList.cardListBean.children.clear()
                }
                cardList.cardListBean.children.addAll(subList)
                // clientCards keeps only the latest response, whereas the card list accumulates
                // pages on the record path.
                clientCards.clear()
                clientCards.addAll(subList)
                clientListLiveData.postValue(cardList)
            }
            onError {
                // This undoes the increment so the next call retries the same page. For example, a
                // failed request for page 3 leaves page at 2.
                if (isRecord && page > 0) {
                    page--
                }
                ToastUtil.show(it.message)
            }
        }
    }

    companion object {
        const val TAG = "SelectClientViewModel"
    }
}
