package cn.garvovia.hms.galtatix.main.feature.splash

import androidx.lifecycle.MutableLiveData
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.bean.ProtocolVersion
import request.launch
import result.ResultState
import repository.Repository
import app.objects.SecondSingleton

class SplashViewModel : BaseViewModel() {
    companion object {
        /**
         * Milliseconds the splash stays visible before navigation; 1000 is one second.
         */
        const val SPLASH_DELAY_MS = 1000L
    }

    private val repository: Repository by lazy { SecondSingleton.instance.repository() }
    val protocolVersionResult = MutableLiveData<ResultState<ProtocolVersion>>()

    // 请求协议版本，结果写入protocolVersionResult
    fun checkProtocolVersion() {
        // Each call issues a new request; results reach every observer of protocolVersionResult.
        launch(onRequest = {
            repository.getProtocolVersion()
        }, result = protocolVersionResult)
    }
}
