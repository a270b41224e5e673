/*
 * Runs the protocol-version request for the splash screen. checkProtocolVersion passes
 * getLatestAgreement to launchReq, which writes its state into protocolVersionResult for
 * SplashActivity to observe.
 */
package cn.garvovia.hms.galtatix.main.feature.splash

import androidx.lifecycle.MutableLiveData
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.bean.ProtocolVersion
import app.lifecycle.launchReq
import app.net.result.ResultState
import api.ProtocolApi
import app.objects.SecondSingleton

class SplashViewModel : BaseViewModel() {
    companion object {
        /**
         * goHomePage waits this many milliseconds (one second) before routing.
         */
        const val SPLASH_DELAY_MS = 1000L
    }

    /**
     * The API instance is fetched from SecondSingleton on first use.
     */
    private val repository: ProtocolApi by lazy { SecondSingleton.instance }
    val protocolVersionResult = MutableLiveData<ResultState<ProtocolVersion>>()

    // 请求协议版本，结果写入protocolVersionResult
    fun checkProtocolVersion() {
        launchReq(request = {
            repository.getLatestAgreement()
        }, vmData = protocolVersionResult)
    }
}
