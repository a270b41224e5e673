/*
 * Retrofit API for enterprise messages: paged list, detail, joining an enterprise, unread count,
 * latest notices and marking all read. Each call returns a Flow of DetailResponse, which needs a
 * Flow call adapter on the Retrofit instance.
 */
package app.message3

import app.card3.CardItemList
import cn.garvovia.hms.galtatix.api.framework.response.DetailResponse
import cn.garvovia.hms.galtatix.message.bean.MessageCardBean
import cn.garvovia.hms.galtatix.message.bean.MessageCountBean
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MessageApi {

    /**
     * Form-encoded: page and page_size are sent as form fields rather than query parameters.
     */
    @FormUrlEncoded
    @POST("/galtatix/mapp/business/notice/enterprise_message_lists")
    fun enterpriseMessageList(@Field("page") page: Int, @Field("page_size") pageSize : Int): Flow<DetailResponse<CardItemList<MessageCardBean>>>

    @FormUrlEncoded
    @POST("/galtatix/mapp/business/notice/enterprise_message_detail")
    fun enterpriseMessageDetail(@Field("id") id: String): Flow<DetailResponse<MessageCardBean>>

    @FormUrlEncoded
    @POST("/galtatix/mapp/business/notice/join_enterprise")
    fun joinEnterprise(@Field("id") id: String): Flow<DetailResponse<JsonObject>>

    @POST("/galtatix/mapp/business/notice/count_un_write_notice")
    fun countUnreadNotices(): Flow<DetailResponse<MessageCountBean>>

    @POST("/galtatix/mapp/business/notice/latest_notice_lists")
    fun latestNoticeList(): Flow<DetailResponse<CardItemList<MessageCardBean>>>

    @POST("/galtatix/mapp/business/notice/all_read")
    fun markAllRead(): Flow<DetailResponse<JsonObject>>

}
