/*
 * Pages business records from the listing API into one LiveData list that mixes date header
 * strings, record items and an end marker. loadRecords builds the query from page, conditions and
 * pendingOnly. On success, addRecordItems adds an "MM-dd" header before the first record of each
 * day not yet seen since page 1, then posts that page's rows. refresh and loadNextPage set page
 * before loading, and an error on a later page rolls page back. submitRecord reports batch submit
 * results through a callback.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.launchReq
import app.retrofit.BusinessRecordsHolder
import toast.ToastUtil
import cn.garvovia.hms.galtatix.api.model.bean.BusinessRecordItem
import cn.garvovia.hms.galtatix.api.model.bean.NoMoreItem
import cn.garvovia.hms.galtatix.api.model.bean.ReqSubmitRecord
import cn.garvovia.hms.galtatix.promotion.feature.record.search.RecordConditions
import java.text.SimpleDateFormat
import java.util.Locale

class BusinessRecordVm : ViewModel() {
    private val repository: BusinessRecordsHolder by lazy { BusinessRecordsHolder }
    private val api get() = repository.instance

    private val dateNoYearFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            "MM-dd", Locale.CHINA
        )
    }
    private val fullDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            "yyyy-MM-dd", Locale.CHINA
        )
    }
    var page = 1
    val recordsLiveData: MutableLiveData<List<Any>> by lazy { MutableLiveData() }
    /**
     * Holds the epoch-millisecond string of each day that already has a header; it is cleared when
     * page 1 succeeds, so one day gets one header across all pages.
     */
    private val seenDates: MutableList<String> by lazy { mutableListOf() }
    var pendingOnly = false
    var conditions: RecordConditions? = null

    fun loadRecords() {
        // Captured before the request so the error handler can check that page still equals the
        // page that failed; a refresh in the meantime stops the rollback.
        val requestedPage = page
        launchReq({
            val params = mutableMapOf(
                "page" to page.toString(),
                "page_size" to "20",
                "org_branch_name" to (conditions?.customer?.orgBranchName ?: ""),
                "org_name" to (conditions?.customer?.org_name ?: ""),
                "drug_id" to (conditions?.drug?.id ?: "")
                    .toString(),
                "service_project_id" to (conditions?.projectItem?.service_project_id ?: "").toString(),
                "start_date" to (conditions?.startDay ?: ""),
                "end_date" to (conditions?.endDay ?: ""),

                )
            // Blank org names are removed rather than sent empty, while the other empty filters
            // are still sent as "".
            if (params["org_name"].isNullOrEmpty()) {
                params.remove("org_name")
            }
            if (params["org_branch_name"].isNullOrEmpty()) {
                params.remove("org_branch_name")
            }
            if (pendingOnly) {
                // Extra status filters for the pending-only view
                params["submit_status"] = "0"
                params["complete_status"] = "1"
            }
            api.listRecords(
                params
            )
        }) {
            this.onSuccess {
                if (page == 1) {
                    seenDates.clear()
                }
                addRecordItems(it.list)
            }
            this.onError {
                // Example: loadNextPage moves page from 3 to 4; if page 4 fails, page returns to
                // 3, so the next loadNextPage asks for 4 again. Page 1 is never rolled back.
                if (requestedPage > 1 && page == requestedPage) {
                    page = requestedPage - 1
                }
                ToastUtil.showError(it.message)
            }
        }
    }

    private fun addRecordItems(list: List<BusinessRecordItem>) {
        val itemWithDate = mutableListOf<Any>()
        var firstLastDate = ""
        list.forEach { t ->
            fullDateFormat.parse(t.start_at)?.also {
                val date = it.time.toString()
                // Consecutive records from the same day skip the seenDates lookup.
                if (firstLastDate != date) {
                    if (!seenDates.contains(date)) {
                        seenDates.add(date)
                        val dateString = dateNoYearFormat.format(it)
                        itemWithDate.add(dateString)
                    }
                    firstLastDate = date
                }
                itemWithDate.add(t)
            }
        }
        // Fewer than the 20 rows requested marks the end. For example, page 2 with 7 rows gets a
        // NoMoreItem, but an empty page 1 does not.
        if (list.size < 20 && (page != 1 || list.isNotEmpty())) {
            itemWithDate.add(NoMoreItem())
        }


        recordsLiveData.postValue(itemWithDate.toList())
    }

    fun loadNextPage() {
        page += 1
        loadRecords()
    }

    fun refresh() {
        page = 1
        loadRecords()
    }

    fun submitRecord(ids: List<Int>, block: (String) -> Unit) {
        launchReq({
            api.batchSubmitRecords(ReqSubmitRecord(ids))
        }) {
            this.onSuccess {
                // An empty string tells the caller that every record was submitted; otherwise it
                // receives the server or error message.
                if (it.fail_count == 0) {
                    block("")
                } else {
                    block(it.message)
                }
            }
            this.onError {
                block(it.message)
            }
        }
    }
}
