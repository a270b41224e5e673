/*
 * Reads the business scene from the launching activity's protocol extra, loads the service items
 * for that scene and the type code, and creates a visit or survey record from the chosen type and
 * subtype codes. The scene value held in type picks the API pair: 1 uses the visit endpoints,
 * anything else the survey endpoints. Results reach observers through services and createResult,
 * and a created record also posts "calendarRefresh" on the event bus.
 */
package cn.garvovia.hms.galtatix.promotion.page.selecttemp

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.promotion.model.bean.CreateRecordBean
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectServiceListBean
import event.EventBus
import app.network3.PromotionApi
import app.lifecycle.launchReq
import app.retrofit.MarketRecordsHolder
import toast.ToastUtil

class SelectTempViewModel : BaseViewModel() {
    /**
     * The API holder is fetched on first request, not when the ViewModel is built.
     */
    private val apiLazy = lazy {
        MarketRecordsHolder.instance
    }
    private val api: PromotionApi
        get() = apiLazy.value
    var typeCode: String? = null
    var subTypeCode: String? = null
    /**
     * Business scene; stays 1 (visit) when the intent has no extra of the expected protocol type.
     */
    var type = 1
    val services = MutableLiveData<List<SelectServiceListBean.SubService>>()
    val createResult = MutableLiveData<CreateRecordBean>()
    /**
     * -1 means no item is selected.
     */
    var selectedIndex = -1 // 选中的服务项目

    override fun onBindActivity(activity: Activity) {
        val params = activity.intent.extras?.getParcelable<PageProtocol>("protocol_key") as? SelectTempProtocol
            ?: return
        this.type = params.businessScene
    }

    fun createQuestion() {
        // Both codes are required; with either missing, no request starts and no loading state is
        // shown.
        if (typeCode == null || subTypeCode == null) return
        launchReq({
            val typeCode = this.typeCode ?: ""
            val subTypeCode = this.subTypeCode ?: ""
            if (isSingleType()) {
                api.createVisitRecord(typeCode, subTypeCode)
            } else {
                api.createSurveyRecord(typeCode, subTypeCode)
            }
        }, {
            loading = {
                this@SelectTempViewModel.loadingLiveData.value = true
            }
            success = { result ->
                createResult.value = result
                ToastUtil.show("添加成功")
                EventBus.post(this@SelectTempViewModel, "calendarRefresh")
            }
            error = {
                ToastUtil.show(it.message)
            }
            complete = {
                this@SelectTempViewModel.loadingLiveData.value = false
            }
        })
    }

    fun getServices() {
        launchReq({
            if (isSingleType()) {
                // typeCode must be set before this call, since it is force-unwrapped here.
                api.selectVisitServiceProjects(typeCode!!, type.toString())
            } else {
                api.selectSurveyServiceProjects(typeCode!!, type.toString())
            }
        }, {
            loading = {
                this@SelectTempViewModel.showEmpty()
            }
            success = { result ->
                if (result.list.isEmpty()) {
                    ToastUtil.show("无支持该业务场景的服务项目")
                } else {
                    services.value = result.list
                }
            }
            error = {
                ToastUtil.show(it.message)
            }
            complete = {
                this@SelectTempViewModel.onResult(it)
            }
        })
    }

    /**
     * For example, type 2 gives false and routes to the survey endpoints.
     */
    fun isSingleType() = type == 1

}
