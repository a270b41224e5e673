/*
 * Backs the login screen with phone-code, password and WeChat login. Each login runs in
 * viewModelScope, sets loadingLiveData to true before the repository call and false after it. On
 * success it stores the token through AppContextHolder and sets loginSuccess. It also holds a
 * timed exit flag and binds the push id.
 */
package cn.garvovia.hms.galtatix.account.page.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.garvovia.hms.galtatix.account.bean.WechatLoginBean
import cn.garvovia.hms.galtatix.api.business.UserInfo
import cn.garvovia.hms.galtatix.api.framework.response.DetailResponse
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.utils.SingleLiveData
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import account.repository.AccountRepository
import app.push.PushManager
import app.core.AppContextHolder

class LoginViewModel : BaseViewModel() {
    /**
     * Set only when WeChat login succeeds with is_bind 0; no token is stored in that case.
     */
    val wechatLoginResult = SingleLiveData<DetailResponse<WechatLoginBean>>()
    fun codeLogin(phone: String, code: String) {
        viewModelScope.launch {
            loadingLiveData.value = true
            val response = AccountRepository.codeLogin(phone, code)
            saveUserInfo(response)
        }
    }

    /**
     * Shared by code and password login. On failure it only clears the loading flag and leaves
     * loginSuccess alone. data!! expects every successful response to carry data.
     */
    private fun saveUserInfo(response: DetailResponse<UserInfo>) {
        if (response.isSuccessful) {
            AppContextHolder.userInfo().setUserToken(response.data!!.token)
            loginSuccess.value = true
        }
        loadingLiveData.value = false
    }

    fun passwordLogin(phone: String, password: String) {
        viewModelScope.launch {
            loadingLiveData.value = true
            val response = AccountRepository.passwordLogin(phone, password)
            saveUserInfo(response)
        }
    }

    var exitAppAgain = false
        private set
    /**
     * When isExit is true, a coroutine resets the flag after exitDelayMillis, so a second request
     * within 2000 ms finds exitAppAgain still true.
     */
    fun requestExitAppAgain(isExit: Boolean) {
        exitAppAgain = isExit
        if (isExit) {
            viewModelScope.launch {
                delay(exitDelayMillis)
                exitAppAgain = false
            }
        }
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val exitDelayMillis = 2000L
    }

    val loadingState: MutableLiveData<Int> = MutableLiveData(STATE_IDLE)
    val loginSuccess = MutableLiveData<Boolean>()
    fun wechatLogin(code: String) {
        viewModelScope.launch {
            loadingLiveData.value = true
            val response = AccountRepository.wechatLogin(code)
            if (response.isSuccessful) {
                val wechatLoginBean = response.data!!
                // is_bind 0 sends the response to wechatLoginResult; any other value stores the
                // token and reports success.
                if (wechatLoginBean.is_bind == 0) {
                    wechatLoginResult.value = response
                } else {
                    AppContextHolder.userInfo().setUserToken(wechatLoginBean.token)
                    loginSuccess.value = true
                }
            }
            // Cleared whether the response succeeded or not.
            loadingLiveData.value = false
        }
    }


    fun bindJPushId() {
        //获取pushId,用于绑定,下次推送消息
        val pushId = PushManager.jpushId
        LogUtils.d("pushId:" + pushId)
        // An empty push id has nothing to bind, so no request is sent.
        if (pushId.isEmpty()) {
            return
        }
        // Uses a new Main-dispatcher scope, not viewModelScope. A failed bind is ignored, and only
        // success is logged.
        CoroutineScope(Dispatchers.Main).launch {
            val bindJPushId = AccountRepository.bindJPushId(pushId)
            if (bindJPushId.isSuccessful) {
                LogUtils.d("绑定成功")
            }
        }
    }
}
