/*
 * Backs a settings screen that binds and unbinds a WeChat account through RealNameRepository,
 * cancels the account and logs out through AccountApi, and runs a cancel countdown. Bind and
 * unbind set loadingLiveData on before the request and off when it finishes. Only on success do
 * they change and save the shared user info and publish wechatBound. Cancel and logout show a
 * toast on error and pass the outcome to the caller's callback.
 */
package cn.garvovia.hms.galtatix.personal.page.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AccountApi
import app.core.AppContextHolder
import cn.garvovia.hms.galtatix.api.business.UserInfo
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.personal.bean.BindWechatBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import network.ApiServiceFactory
import app.lifecycle.launchReq
import service.RealNameRepository
import toast.ToastUtil
class SettingViewModel : BaseViewModel() {

    companion object {
        const val COUNT_DOWN_SECONDS = 30
        const val TICK_INTERVAL_MS = 1000L
    }

    private val apiService: AccountApi by lazy { ApiServiceFactory.accountApi() }

    val wechatBound = MutableLiveData<Boolean>()

    // 倒计时 返回倒计时数字
    val countDown = MutableLiveData<Int>()

    fun bindWechat(code: String) {
        loadingLiveData.value = true
        viewModelScope.launch {
            val response = RealNameRepository.bindWechat(code)
            // On failure only the loading flag is cleared, so wechatBound and the saved user info
            // keep their earlier values.
            if (!response.isSuccessful) {
                loadingLiveData.value = false
                return@launch
            }
            val userInfo = AppContextHolder.userInfo()
            userInfo.openid = "openid"
            // If the response data is null, the safe call gives null and toString() stores the
            // text "null" as the nickname.
            userInfo.nickname = (response.data as BindWechatBean?)?.nick_name.toString()
            UserInfo.save(userInfo)
            wechatBound.value = true
            loadingLiveData.value = false
        }
    }

    //注销账号
    fun cancelAccount(callback: (Boolean) -> Unit) {
        launchReq(
            request = { apiService.cancelAccount() },
            reqCallback = {
                onError {
                    ToastUtil.showError(it.errorMessage)
                }
                onComplete {
                    callback.invoke(it)
                }
            })
    }


    //退出登录
    fun exitLogin(callback: (Boolean) -> Unit) {
        launchReq(
            request = { apiService.logout() },
            reqCallback = {
                onError {
                    ToastUtil.showError(it.errorMessage)
                }
                onComplete(callback)
            })
    }

    /**
     * Suspends the caller for about 31 seconds: it emits 30 down to 0 and waits one
     * TICK_INTERVAL_MS after each value, including after 0.
     */
    suspend fun startCancelCountDown() {
        countDown.value = COUNT_DOWN_SECONDS
        flow {
            for (i in COUNT_DOWN_SECONDS downTo 0) {
                emit(i)
                delay(TICK_INTERVAL_MS)
            }
        }.collect {
            countDown.value = it
        }
    }

    /**
     * 解绑微信
     */
    fun unbindWechat() {
        loadingLiveData.value = true
        viewModelScope.launch {
            val response = RealNameRepository.unbindWechat()
            if (!response.isSuccessful) {
                loadingLiveData.value = false
                return@launch
            }
            val userInfo = AppContextHolder.userInfo()
            // Blanks the same two fields that bindWechat fills, then saves them.
            userInfo.openid = ""
            userInfo.nickname = ""
            UserInfo.save(userInfo)
            wechatBound.value = false

            loadingLiveData.value = false
        }
    }

}
