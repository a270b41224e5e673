package cn.garvovia.hms.galtatix.promotion.page.medicine.fragment

import androidx.lifecycle.MutableLiveData
import app.retrofit.MarketRecordsHolder
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.remote.ListRep
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectMedicineCardBean
import toast.ToastUtil
import app.card3.CardBeanList
import app.card3.CardData
import app.lifecycle.launchReq

class MedicineListViewModel : BaseViewModel() {
    private val service by lazy { MarketRecordsHolder.instance }
    val listLiveData = MutableLiveData<CardBeanList<CardData>>()

    var searchKeyword = ""
    var listMode = 1
    var page = 0
    var pageSize = 10
    var recordId = 0

    val isFirstPage
        get() = page == 1

    fun loadMedicineList() {
        launchReq({
            // listMode 1 selects the platform drug list; any other value selects the special drug list.
            val call = if (listMode == 1) service::listPlatDrugs else service::listSpecialDrugs
            // page is incremented before the request is built, so the first call after refresh()
            // sends page 1; a failed request takes page back, so the next loadMore() asks for
            // that page again.
            call.invoke(
                mapOf(
                    "search_goods" to searchKeyword,
                    "page" to ++page,
                    "page_size" to pageSize,
                    "record_id" to recordId
                )
            )
        }) {
            onLoading {
                showLoading()
            }
            onSuccess {
                val list = it.list
                itemCount = list.size
                val cardBeanList = listLiveData.value ?: CardBeanList(CardData())
                // isFirstPage compares against the already-incremented page, so it is true only
                // for the response to the first request after a reset.
                if (isFirstPage) {
                    if (list.isEmpty()) ToastUtil.showToast("搜索不到相关商品")
                    // Only the first page clears the accumulated cards; later pages append to the
                    // list already held in listLiveData.
                    cardBeanList.cardListBean.children.clear()
                }
                cardBeanList.cardListBean.children.addAll(list)
                listLiveData.postValue(cardBeanList)
            }
            onError {
                page--
                ToastUtil.showToast(it.message)
            }
            onComplete {
                hideLoading(it)
            }
        }
    }

    fun loadMore() {
        loadMedicineList()
    }

    fun refresh() {
        page = 0
        loadMedicineList()
    }

    var itemCount = 0

}
