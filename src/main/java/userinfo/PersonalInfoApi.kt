package userinfo

import cn.garvovia.hms.galtatix.api.business.UserInfo
import cn.garvovia.hms.galtatix.api.framework.response.DetailResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.POST

// 用户个人信息
interface PersonalInfoApi {
    // 获取用户信息
    @POST(value = "/galtatix/mapp/global/personal_information/get_personal_information_data")
    fun getPersonalInformationData(): Flow<DetailResponse<UserInfo>>

}
