/*
 * Declares the Retrofit suspend POST endpoints for flow-data search: a permission check with no
 * body, a dictionary lookup by keys, a count query and a paged detail list. The count query and
 * the detail list share one FlowReqEntity body.
 */
package app.network3

import cn.garvovia.hms.galtatix.api.model.bean.FlowItemInfo
import cn.garvovia.hms.galtatix.api.model.bean.FlowKeyInfo
import cn.garvovia.hms.galtatix.api.model.bean.FlowKeyReqEntity
import cn.garvovia.hms.galtatix.api.model.bean.FlowReqEntity
import cn.garvovia.hms.galtatix.api.model.bean.FlowThumbEntity
import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import cn.garvovia.hms.galtatix.api.remote.ListRep
import retrofit2.http.Body
import retrofit2.http.POST

interface FlowDataApi {
    @POST("/galtatix/mapp/business/flowdata/search/check_search_permission")
    suspend fun checkSearchPermission(): BaseResponse<Any>

    /**
     * VisitApi also declares this get_by_keys path, with other request and result beans.
     */
    @POST("/galtatix/mapp/global/dict/get_by_keys")
    suspend fun getFlowKeyInfo(@Body reqEntity: FlowKeyReqEntity): BaseResponse<FlowKeyInfo>

    @POST("/galtatix/mapp/business/flowdata/search/lists_count")
    suspend fun countFlowLists(@Body reqEntity: FlowReqEntity): BaseResponse<FlowThumbEntity>

    @POST("/galtatix/mapp/business/flowdata/search/flow_detail_lists")
    suspend fun listFlowDetails(@Body reqEntity: FlowReqEntity): BaseResponse<ListRep<FlowItemInfo>>
}
