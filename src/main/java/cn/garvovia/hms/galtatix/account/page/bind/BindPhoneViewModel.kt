/*
 * Holds the state for the bind-phone request. onBindActivity reads the wechat token from the page
 * protocol. bindPhone then sends that token together with the phone and code, toggling
 * loadingLiveData around the call. On success, it stores the returned user token before it signals
 * bindSuccess to the activity.
 */
package cn.garvovia.hms.galtatix.account.page.bind

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import account.repository.AccountRepository
import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import app.core.AppContextHolder

class BindPhoneViewModel : BaseViewModel() {

    private var wechatToken: Int = 0

    //绑定结果
    val bindSuccess = MutableLiveData<Boolean>()



    override fun onBindActivity(activity: Activity) {
        val protocol = RouterNavigator.getProtocol<PageProtocol>(activity)
        // If the protocol is missing or is not a BindPhoneProtocol, the token stays 0, and 0 is
        // what gets sent as wechatId.
        wechatToken = (protocol as? BindPhoneProtocol)?.wechatToken ?: 0
    }

    /**
     * 绑定手机号
     */
     fun bindPhone(phone: String, code: String) {
        viewModelScope.launch {

            loadingLiveData.value = true
            //绑定手机
            val response = AccountRepository.bindPhone(
                phone = phone,
                vsCode = code,
                wechatId = wechatToken
            )
            // On an unsuccessful response, bindSuccess is left untouched, so the screen stays
            // open. Loading is cleared after any response returns.
            if (response.isSuccessful) {
                //存储用户信息
                AppContextHolder.userInfo.setUserToken(response.data!!.token)
                //绑定成功
                bindSuccess.value = true
            }

            loadingLiveData.value = false
        }
    }
}
