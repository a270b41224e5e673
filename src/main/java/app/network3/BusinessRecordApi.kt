/*
 * Declares the business-record endpoints as Retrofit suspend functions, each a POST under the same
 * business_record prefix that returns a BaseResponse wrapper. Lookup calls send a string-to-string
 * map as the JSON body and get back ListRep pages of organisations, drugs, service projects,
 * templates or records. A record is created from a template and then handled by one of two
 * endpoint groups: no_logic, whose answers go as NoJumpAnswer, and logic, which saves a first
 * topic, moves on with next and finishes with CompleteAnswer. Ids are Ints placed into {template}
 * or {record}.
 */
package app.network3

import cn.garvovia.hms.galtatix.api.model.bean.BusinessRecordItem
import cn.garvovia.hms.galtatix.api.model.bean.BusinessTemplateItem
import cn.garvovia.hms.galtatix.api.model.bean.CompleteAnswer
import cn.garvovia.hms.galtatix.api.model.bean.CreateTemplateResult
import cn.garvovia.hms.galtatix.api.model.bean.JumpAnswer
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswer
import cn.garvovia.hms.galtatix.api.model.bean.RecordInfoNoJump
import cn.garvovia.hms.galtatix.api.model.bean.RecordInfoWithJump
import cn.garvovia.hms.galtatix.api.model.bean.RecordSearchCustomerItem
import cn.garvovia.hms.galtatix.api.model.bean.RecordSearchDrugInfo
import cn.garvovia.hms.galtatix.api.model.bean.RecordSearchProjectItem
import cn.garvovia.hms.galtatix.api.model.bean.ReqSubmitRecord
import cn.garvovia.hms.galtatix.api.model.bean.SubmitRecordsResult
import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import cn.garvovia.hms.galtatix.api.remote.ListRep
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 业务记录相关网络接口定义
 */
interface BusinessRecordApi {
    /**
     * The response data is typed as Any, so no bean shape is fixed here and callers must read the
     * payload themselves; getDrugDetail and deleteRecord work the same way.
     */
    @POST("/galtatix/mapp/business/business_record/get_org_detail")
    suspend fun getOrgDetail(@Body req: Map<String, String>): BaseResponse<Any>

    @POST("/galtatix/mapp/business/business_record/get_org_branch")
    suspend fun getOrgBranches(@Body req: Map<String, String>): BaseResponse<ListRep<RecordSearchCustomerItem>>

    @POST("/galtatix/mapp/business/business_record/get_drug_detail")
    suspend fun getDrugDetail(@Body req: Map<String, String>): BaseResponse<Any>

    @POST("/galtatix/mapp/business/business_record/get_drug")
    suspend fun searchDrugs(@Body req: Map<String, String>): BaseResponse<ListRep<RecordSearchDrugInfo>>

    @POST("/galtatix/mapp/business/business_record/get_service_project")
    suspend fun getServiceProjects(@Body req: Map<String, String>): BaseResponse<ListRep<RecordSearchProjectItem>>

    @POST("/galtatix/mapp/business/business_record/record_template/lists")
    suspend fun listRecordTemplates(@Body req: Map<String, String>): BaseResponse<ListRep<BusinessTemplateItem>>

    /**
     * Only the template id is sent, placed into the path. The POST has no body, and the new
     * record's data comes back as CreateTemplateResult.
     */
    @POST("/galtatix/mapp/business/business_record/record_template/{template}/create")
    suspend fun createRecordFromTemplate(@Path("template") template: Int): BaseResponse<CreateTemplateResult>

    @POST("/galtatix/mapp/business/business_record/lists")
    suspend fun listRecords(@Body req: Map<String, String>): BaseResponse<ListRep<BusinessRecordItem>>

    @POST("/galtatix/mapp/business/business_record/{record}/delete")
    suspend fun deleteRecord(@Path("record") record: Int): BaseResponse<Any>

    @POST("/galtatix/mapp/business/business_record/{record}/no_logic/detail")
    suspend fun getNoJumpRecordDetail(@Path("record") record: Int): BaseResponse<RecordInfoNoJump>

    /**
     * Save and complete share the NoJumpAnswer body and differ only in the path suffix, so a
     * change to that bean affects both.
     */
    @POST("/galtatix/mapp/business/business_record/{record}/no_logic/save")
    suspend fun saveNoJumpRecord(@Path("record") record: Int, @Body req: NoJumpAnswer): BaseResponse<Any>

    @POST("/galtatix/mapp/business/business_record/{record}/no_logic/complete")
    suspend fun completeNoJumpRecord(@Path("record") record: Int, @Body req: NoJumpAnswer): BaseResponse<Any>

    /**
     * Sends one ReqSubmitRecord for the whole batch; SubmitRecordsResult is also the result type
     * of VisitApi.submitVisitRecords.
     */
    @POST("/galtatix/mapp/business/business_record/batch_submit")
    suspend fun batchSubmitRecords(@Body req: ReqSubmitRecord): BaseResponse<SubmitRecordsResult>

    @POST("/galtatix/mapp/business/business_record/{record}/logic/detail")
    suspend fun getJumpRecordDetail(@Path("record") record: Int): BaseResponse<RecordInfoWithJump>

    /**
     * This step sits under the logic path but uses NoJumpAnswer as its body, not JumpAnswer.
     */
    @POST("/galtatix/mapp/business/business_record/{record}/logic/first_topic/save")
    suspend fun saveFirstTopic(@Path("record") record: Int, @Body req: NoJumpAnswer): BaseResponse<Any>

    @POST("/galtatix/mapp/business/business_record/{record}/logic/complete")
    suspend fun completeJumpRecord(@Path("record") record: Int, @Body req: CompleteAnswer): BaseResponse<Any>

    /**
     * Sends a JumpAnswer for the current step; the reply is untyped Any.
     */
    @POST("/galtatix/mapp/business/business_record/{record}/logic/next")
    suspend fun nextJumpStep(@Path("record") record: Int, @Body req: JumpAnswer): BaseResponse<Any>
}
