/*
 * Runs paged name searches against one remote API for three kinds of records and posts each page's
 * list into LiveData that the caller supplies. All three search methods share `searchName` and the
 * `page` counter. Each call moves `page` forward before sending and moves it back on error, after
 * which it shows the error message as a toast.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.BusinessRecordApi
import app.retrofit.BusinessRecordsHolder
import cn.garvovia.hms.galtatix.api.model.bean.RecordSearchItem
import toast.ToastUtil
import app.lifecycle.launchReq

class SearchVm: ViewModel() {
    /**
     * Resolved on first access. The `service` getter then reads `repository.instance` again on
     * every call.
     */
    private val repositoryLazy = lazy { BusinessRecordsHolder }
    val repository: BusinessRecordsHolder
        get() = repositoryLazy.value
    private val service: BusinessRecordApi
        get() = repository.instance
    var searchName: String = ""

    /**
     * Shared by all three searches, incremented here and taken back when a request fails; starts
     * at 0 so the first request sends page 1. Whoever changes searchName must reset it, or a new
     * search continues from the old page.
     */
    var page = 0

    fun getCustomer(items: MutableLiveData<List<RecordSearchItem>>) {
        // The page is advanced before the request goes out. `page_size` is fixed at 10, and `name`
        // is whatever `searchName` holds at call time.
        val params = mutableMapOf(
            "page" to (++page).toString(),
            "page_size" to "10",
            "name" to searchName,
        )
        launchReq(
            { service.getOrgBranches(params) },
            {
                onSuccess {
                    // Posts only this page's list and replaces the previous value instead of
                    // appending to it.
                    items.postValue(it.list)
                }
                onError {
                    // Undoing the increment means the next call asks for this same page again.
                    page--
                    ToastUtil.show(it.errorMessage)
                }
            }
        )
    }

    fun getDrugList(items: MutableLiveData<List<RecordSearchItem>>) {
        val params = mutableMapOf(
            "page" to (++page).toString(),
            "page_size" to "10",
            "name" to searchName,
        )
        launchReq(
            { service.searchDrugs(params) },
            {
                onSuccess {
                    // Copies each item's `drug_id` into its nested `drug_info.id` before posting.
                    it.list.forEach{
                        it.drug_info.id = it.drug_id
                    }
                    items.postValue(it.list)
                }
                onError {
                    page--
                    ToastUtil.show(it.errorMessage)
                }
            }
        )
    }

    fun getProjectList(items: MutableLiveData<List<RecordSearchItem>>) {
        val params = mutableMapOf(
            "page" to (++page).toString(),
            "page_size" to "10",
            "name" to searchName,
        )
        launchReq(
            { service.getServiceProjects(params) },
            {
                onSuccess {
                    items.postValue(it.list)
                }
                onError {
                    page--
                    ToastUtil.show(it.errorMessage)
                }
            }
        )
    }
}
