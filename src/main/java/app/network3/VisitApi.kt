/*
 * Declares the visit endpoints as Retrofit suspend POST functions that return BaseResponse. Search
 * and list calls send a free-form string-to-Any map as the JSON body and get back ListRep pages.
 * Clocking in sends a ClockReq, and the same bean later updates a visit by its record id.
 * Dictionary data comes from one get_by_keys path through three methods, each with its own request
 * and result beans.
 */
package app.network3

import cn.garvovia.hms.galtatix.api.model.bean.ApplyVisitReq
import cn.garvovia.hms.galtatix.api.model.bean.ClockReq
import cn.garvovia.hms.galtatix.api.model.bean.ClockResult
import cn.garvovia.hms.galtatix.api.model.bean.CustomerFocusInfo
import cn.garvovia.hms.galtatix.api.model.bean.CustomerFocusReq
import cn.garvovia.hms.galtatix.api.model.bean.HptTimeInfo
import cn.garvovia.hms.galtatix.api.model.bean.SubmitRecordsResult
import cn.garvovia.hms.galtatix.api.model.bean.TargetInfo
import cn.garvovia.hms.galtatix.api.model.bean.TargetReq
import cn.garvovia.hms.galtatix.api.model.bean.VisitClientItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitCsoItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitDetailInfo
import cn.garvovia.hms.galtatix.api.model.bean.VisitRecordItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitResultInfo
import cn.garvovia.hms.galtatix.api.model.bean.VisitResultReq
import cn.garvovia.hms.galtatix.api.model.bean.VisitSearchAddressItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitSearchClientItem
import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import cn.garvovia.hms.galtatix.api.remote.ListRep
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectClientCardBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 拜访相关网络接口定义
 */
interface VisitApi {
    @POST("/galtatix/mapp/business/visit/get_visit_org")
    suspend fun searchVisitClients(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ListRep<VisitSearchClientItem>>

    @POST("/galtatix/mapp/business/visit/get_org_branch")
    suspend fun getVisitClients(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ListRep<VisitClientItem>>

    @POST("/galtatix/mapp/business/visit/get_position")
    suspend fun searchVisitAddresses(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ListRep<VisitSearchAddressItem>>

    @POST("/galtatix/mapp/business/visit/store")
    suspend fun saveClock(@Body req: ClockReq): BaseResponse<ClockResult>

    /**
     * No body is sent; the server date comes back as HptTimeInfo.
     */
    @POST("/galtatix/mapp/global/service_date/get_service_date")
    suspend fun getServiceDate(): BaseResponse<HptTimeInfo>

    /**
     * Shares its path with getTargetInfo, getCustomerFocusInfo and FlowDataApi.getFlowKeyInfo;
     * only the request and result beans differ between them.
     */
    @POST("/galtatix/mapp/global/dict/get_by_keys")
    suspend fun getVisitResultInfo(@Body req: VisitResultReq): BaseResponse<VisitResultInfo>

    @POST("/galtatix/mapp/global/dict/get_by_keys")
    suspend fun getTargetInfo(@Body req: TargetReq): BaseResponse<TargetInfo>

    @POST("/galtatix/mapp/global/org_branch/plat/get")
    suspend fun getPlatClientCards(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ListRep<SelectClientCardBean>>

    /**
     * Posts one ApplyVisitReq for the batch and gets the same SubmitRecordsResult type as
     * BusinessRecordApi.batchSubmitRecords.
     */
    @POST("/galtatix/mapp/business/visit/v1913/record/batch_submit")
    suspend fun submitVisitRecords(@Body req: ApplyVisitReq): BaseResponse<SubmitRecordsResult>

    @POST("/galtatix/mapp/business/visit/list")
    suspend fun listVisits(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ListRep<VisitRecordItem>>

    @POST("/galtatix/mapp/business/visit/{record}/detail")
    suspend fun getVisitDetail(@Path("record") record: Int): BaseResponse<VisitDetailInfo>

    @POST("/galtatix/mapp/global/dict/get_by_keys")
    suspend fun getCustomerFocusInfo(@Body req: CustomerFocusReq): BaseResponse<CustomerFocusInfo>

    /**
     * Reuses the ClockReq bean from saveClock as the body, with the visit id in the path.
     */
    @POST("/galtatix/mapp/business/visit/v1913/{record}/update")
    suspend fun updateVisit(
        @Path("record") record: Int,
        @Body req: ClockReq
    ): BaseResponse<Any>

    @POST("/galtatix/mapp/business/visit/v1913/{record}/get_cso")
    suspend fun getVisitCsos(@Path("record") record: Int): BaseResponse<ListRep<VisitCsoItem>>

    /**
     * Unlike getVisitCsos, this call takes neither a record id nor a body.
     */
    @POST("/galtatix/mapp/business/visit/v1913/get_batch_cso")
    suspend fun getBatchCsos(): BaseResponse<ListRep<VisitCsoItem>>
}
