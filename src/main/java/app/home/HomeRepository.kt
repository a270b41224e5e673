/*
 * Loads the current user's personal information through a request wrapper from the base
 * repository.
 */
package app.home

import api.repository.BaseRepositoryV1 as BaseRepository
import cn.garvovia.hms.galtatix.api.business.UserInfo
import cn.garvovia.hms.galtatix.api.framework.response.DetailResponse
import toast.ToastUtil
import kotlinx.coroutines.flow.first
import network.NetworkApiManager
import userinfo.PersonalInfoApi

object HomeRepository : BaseRepository() {
    suspend fun getUserInfo(): UserInfo? {
        return executeRequest {
            NetworkApiManager.createService(PersonalInfoApi::class.java).getPersonalInformationData()
        }.first().run {
            if (isSuccessful)
                data!!
            else {
                ToastUtil.showToast(message)
                null
            }
        }
    }
}
