/*
 * Fills one shared LiveData with either a CSO list or a nearby-client list, each ending with a
 * NoMoreItem footer row. getCSOList picks one of two endpoints by page. getVisitList sends the
 * current location and a search name. Both post their result from the success callback and show
 * the error message as a toast. The refresh and reload methods rerun these loaders with a stored
 * search name or a given page.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import location.LocationProvider
import app.lifecycle.launchReq
import app.retrofit.VisitRepo
import toast.ToastUtil
import cn.garvovia.hms.galtatix.api.model.bean.NoMoreItem

class VisitCustomVm : ViewModel(){
    val service by lazy { VisitRepo }
    /**
     * Both loaders write here, so the list observers see is whichever response arrived last.
     */
    val listLiveData by lazy { MutableLiveData<List<Any?>>() }
    var page = 0
    var pageSize = 10
    var searchName: String = ""

    fun getCSOList(targetPage: Int) {
        launchReq(
            request = {
                // Page 0 is served by a separate endpoint
                if (targetPage == 0) {
                    service.instance.getBatchCsos()
                }else{
                    service.instance.getVisitCsos(targetPage)
                }
            }
        ) {
            success {
                // The footer is added after the response items, so an empty response still posts a
                // one-element list.
                val list = mutableListOf<Any?>()
                list.addAll(it.list)
                list.add(NoMoreItem("暂无更多"))
                listLiveData.postValue(list)
            }

            error {
                ToastUtil.showToast(it.message)
            }
        }
    }

    fun getVisitList(searchName: String? = null) {
        // A null argument becomes an empty string, and the value is stored so refreshVisitList
        // repeats the same search.
        this.searchName = searchName.orEmpty()
        // Coordinates are read from LocationProvider each time the method is called.
        val params = mapOf(
            "longitude" to LocationProvider.longitude,
            "latitude" to LocationProvider.latitude,
            "search_name" to this.searchName
        )
        launchReq(
            request = {
                service.instance.getVisitClients(params)
            }
        ) {
            success {
                val list = mutableListOf<Any?>()
                list.addAll(it.list)
                list.add(NoMoreItem("2km内再无其他终端客户了.."))
                listLiveData.postValue(list)
            }
            error {
                ToastUtil.showToast(it.message)
            }
        }
    }

    fun refreshVisitList() {
        getVisitList(searchName)
    }

    fun reloadCsoList(targetPage: Int) {
        getCSOList(targetPage)
    }
}
