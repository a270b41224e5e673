package app.api

import cn.garvovia.hms.galtatix.api.model.bean.UpdateEntity
import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import retrofit2.http.POST

/**
 * 应用更新检测接口
 */
interface AppUpdateApi {

    /**
     * 应用最新版本检测接口
     */
    @POST(value = "/galtatix/mapp/global/protocol_version/app_version_update_detection")
    suspend fun checkAppUpdate(): BaseResponse<UpdateEntity>
}
