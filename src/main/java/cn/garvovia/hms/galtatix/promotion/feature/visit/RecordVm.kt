/*
 * Loads visit records through VisitRepo, filtered by the fields of searchConditions, and publishes
 * them as LiveData lists. loadRecords asks for type "0" one page at a time and advances
 * currentPage on every call, so a caller sets currentPage back to 0 to start again from page 1.
 * loadRecordsForApply asks for type "1" with no paging and fills applyRecordsLiveData. applyVisits
 * reads that list, keeps the selected VisitRecordItem entries and submits them with selectedCso.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.retrofit.VisitRepo
import cn.garvovia.hms.galtatix.api.model.bean.ApplyVisitReq
import cn.garvovia.hms.galtatix.api.model.bean.VisitCsoItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitRecordItem
import cn.garvovia.hms.galtatix.promotion.model.bean.VisitSearchConditions
import kotlinx.coroutines.launch

class RecordVm : ViewModel() {
    private val service by lazy { VisitRepo }
    val recordsLiveData by lazy { MutableLiveData<List<Any>>() }
    val applyRecordsLiveData by lazy { MutableLiveData<List<Any>>() }

    var currentPage = 0
    var pages = 0
    var pageSize = 10
    /**
     * Group keys already published since page 1, shared across page loads so a key is not
     * repeated.
     */
    private val seenKeys: MutableList<String> = mutableListOf()
    var selectedCso: VisitCsoItem? = null
    var searchConditions = VisitSearchConditions()

    fun loadRecords() {
        // The page number is incremented here, when the call is made, not when the coroutine runs.
        val parameters = mapOf(
            "type" to "0",
            "page" to ++currentPage,
            "page_size" to pageSize,
            "org_name" to searchConditions.branchName,
            "search_branch_id" to searchConditions.branchId(),
            "search_address" to searchConditions.address,
            "search_start_date" to searchConditions.startDay,
            "search_end_date" to searchConditions.endDay,
            "search_start_time" to searchConditions.startTimes,
            "search_end_time" to searchConditions.endTimes,
            "search_remarks" to searchConditions.remark
        )
        viewModelScope.launch {
            val records = service.getRecords(parameters).toMutableList()
            // Page 1 starts a new list, so keys kept from the previous listing no longer count.
            if (currentPage == 1) {
                seenKeys.clear()
            }
            // String entries act as group keys: drop any key already shown on an earlier page
            val iterator: MutableListIterator<Any> = records.listIterator()
            // For example, page 1 gives ["A", r1, "B", r2] and page 2 gives ["B", r3]; "B" is
            // removed from page 2, so r3 shows under the B already on screen.
            while (iterator.hasNext()) {
                val key = iterator.next() as? String
                key?.let {
                    if (seenKeys.contains(it)) {
                        iterator.remove()
                    } else {
                        seenKeys.add(it)
                    }
                }
            }
            recordsLiveData.postValue(records)
        }
    }

    fun loadRecordsForApply() {
        val parameters = mapOf(
            "type" to "1",
            "org_name" to searchConditions.branchName,
            "search_branch_id" to searchConditions.branchId(),
            "search_address" to searchConditions.address,
            "search_start_date" to searchConditions.startDay,
            "search_end_date" to searchConditions.endDay,
            "search_start_time" to searchConditions.startTimes,
            "search_end_time" to searchConditions.endTimes,
            "search_remarks" to searchConditions.remark
        )
        viewModelScope.launch {
            val records = service.getRecords(parameters).toMutableList()
            applyRecordsLiveData.postValue(records)
        }
    }

    fun applyVisits(block: (String) -> Unit) {
        if (null == selectedCso) {
            block("请选择服务商")
            return
        }
        // If the apply list has not been loaded, value is null and block is never called.
        applyRecordsLiveData.value?.toMutableList()
            ?.mapNotNull { val item: Any? = it; (item as? VisitRecordItem) }
            ?.filter { it.isSelected }?.let { types ->
                if (types.isEmpty()) {
                    block("请选择要提交的数据")
                    // This returns from applyVisits itself, because let is inline.
                    return
                }
                viewModelScope.launch {
                    // The !! holds because a null selectedCso has already returned above.
                    val request = ApplyVisitReq(types.map { it.id }, selectedCso!!.cso_id)
                    val response = service.applyVisits(request)
                    block(response)
                }
            }
    }

}
