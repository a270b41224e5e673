/*
 * Retrofit API with one suspend call that posts an AreaReq as the body and returns the area
 * dictionary wrapped in BaseResponse.
 */
package app.dict

import cn.garvovia.hms.galtatix.api.model.bean.AreaReq
import cn.garvovia.hms.galtatix.api.model.info.AreaInfo
import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DictApi {
    @POST("/galtatix/mapp/global/dict/get_by_keys")
    @Headers("isResponsePassLog:1")
    suspend fun fetchAreaDict(@Body body: AreaReq): BaseResponse<AreaInfo>
}
