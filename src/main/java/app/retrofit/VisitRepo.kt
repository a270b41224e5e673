package app.retrofit

import app.clock.item.DeptItem
import app.clock.item.EmptyItem
import app.clock.item.FocusItem
import app.clock.item.RemarksItem
import app.clock.item.ResultItem
import app.clock.item.TargetItem
import app.clock.item.VisitClientItem2
import app.clock.item.VisitClockItem
import app.clock.item.VisitCsoItemHolder
import app.clock.item.VisitDetailAddress
import app.clock.item.VisitDetailImg
import app.clock.item.VisitDetailTimes
import app.clock.item.VisitorCountItem
import app.net.result.ApiError
import app.network3.VisitApi
import app.remote.repo.CommonRepository
import toast.ToastUtil
import cn.garvovia.hms.galtatix.api.model.bean.ApplyVisitReq
import cn.garvovia.hms.galtatix.api.model.bean.ClientBranch
import cn.garvovia.hms.galtatix.api.model.bean.ClockReq
import cn.garvovia.hms.galtatix.api.model.bean.CustomerFocusItem
import cn.garvovia.hms.galtatix.api.model.bean.NoMoreItem
import cn.garvovia.hms.galtatix.api.model.bean.TargetEntity
import cn.garvovia.hms.galtatix.api.model.bean.VisitDetailInfo
import cn.garvovia.hms.galtatix.api.model.bean.VisitRecordItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitResultItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitResultReq
import cn.garvovia.hms.galtatix.api.model.bean.emptyVisitImg
import com.blankj.utilcode.util.LogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Singleton whose methods call VisitApi through the inherited instance and turn the responses into
 * list rows or message strings. The string-returning methods all return an empty string for
 * success and a non-empty message otherwise.
 */
object VisitRepo : CommonRepository<VisitApi>() {
    /**
     * Full timestamp pattern used by parseDate. The formatter is created on first access and then
     * shared.
     */
    val dateTimeFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }

    /**
     * Date-only pattern used as the grouping key in groupRecordsByDate.
     */
    val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }
    /**
     * Header text for each day group, so records from the same month and day in different years
     * get identical headers.
     */
    val monthDayFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("MM-dd", Locale.CHINA)
    }

    suspend fun apply(req: ApplyVisitReq): String {
        // The returned string is the error to show. An empty result means every record was
        // accepted.
        val result = launchReq(false) {
            instance.submitVisitRecords(req)
        }
        return if (result.isSuccess) {
            val data = result.getOrNull()
            // When data is null, the comparison null != 0 is true, so the method returns
            // data?.message ?: "", which is the empty string.
            if (data?.fail_count != 0) {
                data?.message ?: ""
            } else {
                ""
            }
        } else {
            val e = result.exceptionOrNull()
            if (e is ApiError) {
                e.errorMessage
            } else {
                "提交失败"
            }
        }
    }

    suspend fun applyVisits(req: ApplyVisitReq): String {
        // onSuccess and onFailure are inline, so each return exits applyVisits directly. The
        // closing run block is reached only when the response has no data and reports success.
        return runCatching {
            instance.submitVisitRecords(req)
        }.onSuccess {
            // A non-null payload decides the result by fail_count alone, without checking
            // isSuccess.
            it.data?.let {
                if (it.fail_count != 0) {
                    return it.message ?: ""
                }
                return ""
            }
            if (!it.isSuccess()) {
                return it.message ?: "提交失败"
            }
        }.onFailure {
            it.printStackTrace()
            return it.message ?: "Exception"
        }.run {
            LogUtils.d("applyVisits: return empty string")
            ""
        }
    }

    /**
     * An empty string maps to the current time. A non-empty string that does not start with the
     * full timestamp pattern makes parse throw a ParseException instead of falling back.
     */
    fun parseDate(str: String) =
            if (str.isEmpty()) Date()
            else dateTimeFormat.parse(str) ?: Date()

    suspend fun getRecords(params: Map<String, Any>): List<Any> {
        val result = launchReq {
            instance.listVisits(params)
        }
        return if (result.isSuccess) {
            val data = result.getOrNull()
            val listData = data?.list ?: emptyList()
            val items = groupRecordsByDate(listData)
            // params["type"] is compared by its string form, so a missing key becomes "null" and
            // takes the paging branch.
            if (params["type"].toString() == "1") {
                items.add(NoMoreItem())
            } else {
                // The paging branch needs page_size to be present and numeric, or toInt throws.
                // With page_size 20, a page of 12 records appends NoMoreItem and a full page of 20
                // does not.
                val pageSize = params["page_size"].toString().toInt()
                if (data?.list.isNullOrEmpty() || (data?.list?.size ?: 0) < pageSize) {
                    items.add(NoMoreItem())
                }
            }
            items
        } else {
            val e = result.exceptionOrNull()
            if (e is ApiError) {
                LogUtils.d("reqError:" + e.errorMessage)
                ToastUtil.show(e.errorMessage)
            }
            // On failure the caller gets no NoMoreItem, only an empty list, after an ApiError
            // message is toasted.
            emptyList()
        }
    }

    suspend fun getVisitDetail(id: Int): List<VisitClockItem> {
        val items = mutableListOf<VisitClockItem>()
        var effect = emptyList<VisitResultItem>()
        // The result options are fetched first so they can be attached to the detail before the
        // rows are built.
        launchReq {
            instance.getVisitResultInfo(VisitResultReq())
        }.onSuccess { effectData ->
            effectData?.apply {
                // For example, values 3, 1, 2 become 3, 2, 1. The selection loop in
                // buildDetailItems relies on this order.
                effect = visiting_effect.sortedByDescending { it.value } // 排序成从大到小
            } ?: return emptyList()
        }.onFailure {
            // If loading the options fails, the detail is still loaded but gets no result rows to
            // select.
            effect = emptyList()
        }
        launchReq {
            instance.getVisitDetail(id)
        }.onSuccess { data ->
            data ?: return emptyList()
            data.results = effect
            buildDetailItems(data, items)
        }
        return items
    }

    /**
     * Appends rows to items in a fixed display order. The cso holder and the address row are
     * always added, the address filled with blanks for missing values. Most other rows are added
     * only when their source field is non-null.
     */
    fun buildDetailItems(data: VisitDetailInfo, items: MutableList<VisitClockItem>) {
        val csoItem = VisitCsoItemHolder()
        items.add(csoItem)
        data.cso_info?.firstOrNull()?.let {
            csoItem.cso = it
        }
        data.clock_in_at?.let {
            items.add(VisitDetailTimes(it))
        }
        val address = VisitDetailAddress()
        address.address = data.address ?: ""
        address.la = data.latitude ?: ""
        address.lo = data.longitude ?: ""
        items.add(address)

        var pics = data.normal_picture // 资料
        if (pics != null) {
            pics.forEach {
                it.canChange = false
            }
            // Pictures in the main material are locked (canChange false) before being wrapped.
            items.add(
                    VisitDetailImg(pics.toMutableList(), true))
        }
        data.branch_name?.let { branchName ->
            items.add(VisitClientItem2().apply {
                branch = ClientBranch(
                        data.branch_id, branchName,
                        data.org_id, data.org_name,
                        is_branch = data.is_branch
                )
            })
        }
        var text = data.visit_types_text // 拜访目标data
        // The row is added whenever visit_types_text exists. targets and summary are set only if
        // visit_types is also non-null.
        if (text != null) {
            val visitTarget = TargetItem().apply {
                data.visit_types?.listIterator()?.let { ite ->
                    val targets = mutableListOf<TargetEntity>()
                    while (ite.hasNext()) {
                        targets.add(TargetEntity("", ite.next()))
                    }
                    this.targets = targets
                    summary = text
                }
            }
            items.add(visitTarget)
        }
        // Same pattern as the target row: focusText and items are filled only when focus is
        // present.
        if (data.focus_text != null) { // 客户风格
            val focun = FocusItem()
            data.focus?.listIterator()?.let { ite ->
                val customFocus = mutableListOf<CustomerFocusItem>()
                while (ite.hasNext()) {
                    customFocus.add(CustomerFocusItem("", ite.next()))
                }
                focun.items = customFocus
                focun.focusText = data.focus_text ?: ""
            }
            items.add(focun)
        }
        data.hosp_dept?.let { // 拜访科室
            items.add(DeptItem().apply {
                dept = it
            })
        }
        data.visitor_count?.let { // 拜访人数
            items.add(VisitorCountItem().apply {
                count = it
            })
        }
        data.results?.let { results ->
            val ite = results.listIterator()
            val result = ResultItem()
            // 依次选中，直到与拜访效果相同的一项
            while (ite.hasNext()) {
                val n = ite.next()
                n.isSelect = true
                if (n.value == data.effect) break
            }
            result.results = results
            items.add(result)
        }
        data.supplement_picture?.let { // 补充资料
            it.forEach {
                // Supplementary pictures stay editable only while submit_status is 0.
                it.canChange = data.submit_status == 0
            }
            val updatables = it.toMutableList()
            // Below five pictures, an editable detail gets one emptyVisitImg slot. For example, 3
            // pictures become 4 entries, while 5 pictures get no slot.
            if (updatables.size < 5 && data.submit_status == 0) {
                updatables.add(emptyVisitImg)
            }
            // An empty, non-editable list adds no image row.
            if (updatables.size > 0) {
                items.add(VisitDetailImg(updatables).apply {
                    changed = data.submit_status == 0
                })
            }
        }
        data.remarks?.let { // 备注
            items.add(RemarksItem().apply {
                remarks = it
            })
        }
        // The trailing EmptyItem appears only for details that can still be edited.
        if (data.submit_status == 0) {
            items.add(EmptyItem())
        }
    }

    /**
     * 保存拜访详情
     */
    suspend fun save(id: Int, req: ClockReq): String {
        var message = ""
        launchReq {
            instance.updateVisit(id, req)
        }.onFailure {
            val msg = if (it is ApiError) {
                // Error code 100003 is returned as its numeric text instead of the message, so
                // callers can tell it apart. Any other ApiError yields its message.
                if (it.errorCode == 100003) it.errorCode.toString() else it.errorMessage
            } else "保存失败"
            message = msg
        }
        return message
    }

    /**
     * Produces a flat list in which each "MM-dd" header string is followed by that day's records.
     * Days are sorted ascending by their midnight time, and records keep their input order within
     * a day.
     */
    fun groupRecordsByDate(list: List<VisitRecordItem>): MutableList<Any> {
        val dst = mutableListOf<Any>()
        val itemMap = mutableMapOf<Long, MutableList<VisitRecordItem>>()
        val times = mutableListOf<Long>()
        list.listIterator().forEach {
            // Only the leading date part of clock_in_at is parsed, so records from the same
            // calendar day share one key. A null parse result falls back to the current time.
            val date = dateFormat.parse(it.clock_in_at) ?: Date()
            if (!times.contains(date.time)) times.add(date.time)
            val items = itemMap[date.time]
                ?: mutableListOf<VisitRecordItem>().also { target ->
                    itemMap[date.time] = target
                }
            items.add(it)
        }
        times.sorted().forEach {
            val items = itemMap[it] ?: mutableListOf<VisitRecordItem>()
            val dateStr = monthDayFormat.format(Date(it))
            dst.add(dateStr)
            if (!items.isEmpty())
                dst.addAll(items)
        }
        return dst
    }
}
