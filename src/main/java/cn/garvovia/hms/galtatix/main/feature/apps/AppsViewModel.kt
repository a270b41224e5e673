/*
 * Exposes three server requests for the apps screen: update check, banner images and
 * service-company data. Each public method hands a repository call, plus the ResultState holder
 * its outcome belongs to, to requestExt. Screens therefore observe updateState, bannerState or
 * companyState rather than receiving return values.
 */
package cn.garvovia.hms.galtatix.main.feature.apps

import androidx.lifecycle.MutableLiveData

import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.bean.BannerCardBean
import cn.garvovia.hms.galtatix.api.model.bean.CompanyCardBean
import cn.garvovia.hms.galtatix.api.model.bean.UpdateEntity

import app.lifecycle.launchReq as requestExt

import app.net.result.ResultState

import api.EnterpriseCardApi
import api.ProtocolApi

import app.objects.FirstSingleton
import app.objects.SecondSingleton

class AppsViewModel : BaseViewModel() {
    /**
     * Both repositories are resolved lazily from their singletons on the first request that needs
     * them, not when the view model is built.
     */
    private val appRepo: ProtocolApi by lazy { SecondSingleton.instance }
    private val companyRepo: EnterpriseCardApi by lazy { FirstSingleton.instance }
    var company: CompanyCardBean? = null

    /**
     * 响应式数据流
     */
    var banner = MutableLiveData<BannerCardBean>()
    var bannerState = MutableLiveData<ResultState<BannerCardBean>>()
    var companyState = MutableLiveData<ResultState<CompanyCardBean>>()
    val updateState = MutableLiveData<ResultState<UpdateEntity>>()

    fun checkUpdate() {
        requestExt({ appRepo.checkAppUpdate() }, updateState)
    }

    fun getBanner() {
        requestExt({ appRepo.getCarouselPicture() }, bannerState)
    }

    fun getServiceCompany() {
        requestExt({ companyRepo.getServiceEnterpriseData() }, companyState)
    }

}
