/*
 * Declares the Retrofit endpoints of a promotion feature: drug and org-branch lookups, paged task
 * lists, and two parallel record flows, visit and survey, where a caller selects a task, then a
 * service project, creates a record, and then reads, saves, steps through, completes or deletes
 * its answers by record id. Each flow has "logic" endpoints that pair with JumpAnswer and
 * RecordInfoWithJump, and "no_logic" endpoints that pair with NoJumpAnswer and RecordInfoNoJump.
 * Most methods are suspend and return a nullable BaseResponse. A few return Flow, which needs a
 * call adapter factory that can build Flow, because Retrofit's built-in adapters cannot.
 */
package app.network3

import cn.garvovia.hms.galtatix.api.framework.response.DetailResponse
import cn.garvovia.hms.galtatix.api.model.bean.JumpAnswer
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswer
import cn.garvovia.hms.galtatix.api.model.bean.RecordInfoNoJump
import cn.garvovia.hms.galtatix.api.model.bean.RecordInfoWithJump
import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import cn.garvovia.hms.galtatix.api.remote.ListRep
import cn.garvovia.hms.galtatix.promotion.model.bean.CalendarDetailBean
import cn.garvovia.hms.galtatix.promotion.model.bean.CreateRecordBean
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectClientCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectMedicineCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectServiceListBean
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectTaskListBean
import cn.garvovia.hms.galtatix.promotion.model.bean.ServeListBean
import cn.garvovia.hms.galtatix.promotion.model.bean.TaskDetailHeadCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.TaskListBean

import com.google.gson.JsonObject

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PromotionApi {
    @POST("/galtatix/mapp/global/drug/plat_drug/lists")
    suspend fun listPlatDrugs(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<ListRep<SelectMedicineCardBean>>?

    @POST("/galtatix/mapp/global/drug/special_drug/lists")
    suspend fun listSpecialDrugs(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<ListRep<SelectMedicineCardBean>>?

    @POST("/galtatix/mapp/business/promotion/record_visit/{cso}/task/{businessScene}/select")
    suspend fun selectVisitTasks(@Path("cso") path: String,@Path("businessScene")businessPath: String): BaseResponse<SelectTaskListBean>?
    @POST("/galtatix/mapp/business/promotion/record_visit/{cso}/lists")
    fun observeVisitServes(@Path("cso") cso: String, @Body body: Any): Flow<DetailResponse<ServeListBean>>
    /**
     * Same URL as observeVisitServes just above. This form is suspend and takes a typed map, while
     * that one emits through a Flow and takes any body. The survey lists come in the same pair.
     */
    @POST("/galtatix/mapp/business/promotion/record_visit/{cso}/lists")
    suspend fun listVisitServes(@Path("cso") path: String, @Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<ServeListBean>?
    @POST("/galtatix/mapp/business/promotion/record_visit/{cso}/calendar/detail")
    fun observeVisitCalendarDetail(@Path("cso") cso: String, @Body body: Any): Flow<DetailResponse<CalendarDetailBean>>
    @POST("/galtatix/mapp/business/promotion/record_visit/{task}/service_project/{businessScene}/select")
    suspend fun selectVisitServiceProjects(@Path("task") path1: String, @Path(value = "businessScene") path2: String): BaseResponse<SelectServiceListBean>?

    @POST("/galtatix/mapp/business/promotion/record_visit/{task}/{serviceProject}/create")
    suspend fun createVisitRecord(@Path("task") task: String, @Path(value = "serviceProject") serviceProject: String): BaseResponse<CreateRecordBean>?

    @POST("/galtatix/mapp/business/promotion/record_visit/{record}/logic/detail")
    suspend fun getVisitLogicDetail(@Path("record") recordId: Long): BaseResponse<RecordInfoWithJump>?
    @POST("/galtatix/mapp/business/promotion/record_visit/{record}/logic/first_topic/save")
    suspend fun saveVisitFirstTopic(@Path("record") recordId: Long, @Body req: NoJumpAnswer): BaseResponse<Any>?
    @POST("/galtatix/mapp/business/promotion/record_visit/{record}/logic/next")
    suspend fun nextVisitLogic(@Path("record") recordId: Long, @Body req: JumpAnswer): BaseResponse<Any>?

    @POST("/galtatix/mapp/business/promotion/record_visit/{record}/logic/complete")
    suspend fun completeVisitLogic(@Path("record") recordId: Long, @Body req: JumpAnswer): BaseResponse<Any>?

    @POST("/galtatix/mapp/business/promotion/record_visit/{record}/no_logic/detail")
    suspend fun getVisitNoLogicDetail(@Path("record") recordId: Long): BaseResponse<RecordInfoNoJump>?
    @POST("/galtatix/mapp/business/promotion/record_visit/{record}/no_logic/save")
    suspend fun saveVisitNoLogic(@Path("record") recordId: Long, @Body req: NoJumpAnswer): BaseResponse<Any>?

    @POST("/galtatix/mapp/business/promotion/record_visit/{record}/no_logic/delete")
    suspend fun deleteVisitNoLogic(@Path("record") path: Long): BaseResponse<Any>?

    @POST("/galtatix/mapp/business/promotion/record_visit/{record}/no_logic/complete")
    suspend fun completeVisitNoLogic(@Path("record") recordId: Long, @Body req: NoJumpAnswer): BaseResponse<Any>?

    @POST("/galtatix/mapp/business/promotion/record_survey/{cso}/calendar/detail")
    fun getSurveyCalendarDetail(@Path("cso") cso: String, @Body body: Any): Flow<DetailResponse<CalendarDetailBean>>

    @POST("/galtatix/mapp/business/promotion/task/{task}/detail")
    fun getTaskDetail(@Path("task") task: String): Flow<DetailResponse<TaskDetailHeadCardBean>>

    @POST("/galtatix/mapp/business/promotion/task/{cso}/lists")
    @FormUrlEncoded
    suspend fun listTasks(
        @Path("cso") cso: String,
        @Field("page") page: Int,
        @Field("page_size") page_size: Int,
        @Field("is_all") all: Int
    ): BaseResponse<TaskListBean>?

    @POST("/galtatix/mapp/business/promotion/record_survey/{task}/{serviceProject}/create")
    suspend fun createSurveyRecord(
        @Path("task") task: String,
        @Path(value = "serviceProject") serviceProject: String
    ): BaseResponse<CreateRecordBean>?

    @POST("/galtatix/mapp/business/promotion/record_survey/{record}/logic/detail")
    suspend fun getSurveyLogicDetail(@Path("record") recordId: Long): BaseResponse<RecordInfoWithJump>?

    @POST("/galtatix/mapp/business/promotion/record_survey/{record}/logic/complete")
    suspend fun completeSurveyLogic(@Path("record") recordId: Long, @Body req: JumpAnswer): BaseResponse<Any>?

    @POST("/galtatix/mapp/business/promotion/record_survey/{record}/logic/next")
    suspend fun nextSurveyLogic(@Path("record") recordId: Long, @Body req: JumpAnswer): BaseResponse<Any>?

    @POST("/galtatix/mapp/business/promotion/record_survey/{record}/no_logic/detail")
    suspend fun getSurveyNoLogicDetail(@Path("record") recordId: Long): BaseResponse<RecordInfoNoJump>?

    @POST("/galtatix/mapp/business/promotion/record_survey/{task}/service_project/{businessScene}/select")
    suspend fun selectSurveyServiceProjects(@Path("task") path1: String, @Path("businessScene") path2: String): BaseResponse<SelectServiceListBean>?

    @POST("/galtatix/mapp/business/promotion/record_survey/{cso}/task/{businessScene}/select")
    suspend fun selectSurveyTasks(@Path("cso") path: String,@Path("businessScene")businessPath: String): BaseResponse<SelectTaskListBean>?

    @POST("/galtatix/mapp/business/promotion/record_survey/{cso}/lists")
    fun observeSurveyServes(@Path("cso") cso: String, @Body body: Any): Flow<DetailResponse<ServeListBean>>

    /**
     * The survey no_logic save, complete and delete calls mirror the visit ones with the same body
     * types. Unlike the visit set, the survey set declares no first_topic/save endpoint.
     */
    @POST("/galtatix/mapp/business/promotion/record_survey/{record}/no_logic/save")
    suspend fun saveSurveyNoLogic(@Path("record") recordId: Long, @Body req: NoJumpAnswer): BaseResponse<Any>?

    @POST("/galtatix/mapp/business/promotion/record_survey/{record}/no_logic/complete")
    suspend fun completeSurveyNoLogic(@Path("record") recordId: Long, @Body req: NoJumpAnswer): BaseResponse<Any>?

    @POST("/galtatix/mapp/business/promotion/record_survey/{record}/no_logic/delete")
    suspend fun deleteSurveyNoLogic(@Path("record") path: Long): BaseResponse<Any>?

    @POST("/galtatix/mapp/business/promotion/record_survey/{cso}/lists")
    suspend fun listSurveyServes(@Path("cso") path: String, @Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<ServeListBean>?

    @POST("/galtatix/mapp/global/org_branch/plat/lists")
    suspend fun listPlatOrgBranches(@Body map: Map<String, String>): BaseResponse<ListRep<SelectClientCardBean>>?

    @GET("https://apis.map.qq.com/ws/geocoder/v1/")
    fun getLocation(
        @Query("location") location: String,
        @Query("key") key: String = "YOUR_MAP_API_KEY",
        @Query("get_poi") getPoi: Int = 1
    ): Flow<JsonObject>

    @POST("/galtatix/mapp/business/promotion/record_visit/{record}/get_org")
    suspend fun getVisitOrgs(
        @Path("record") path: String,
        @Body map: Map<String, String>
    ): BaseResponse<ListRep<SelectClientCardBean>>?

    @POST("/galtatix/mapp/business/promotion/record_visit/{record}/get_org_branch")
    suspend fun getVisitOrgBranches(
        @Path("record") path: String,
        @Body map: Map<String, String>
    ): BaseResponse<ListRep<SelectClientCardBean>>?

}
