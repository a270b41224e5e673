package cn.garvovia.hms.galtatix.main.feature.apps

import androidx.lifecycle.MutableLiveData

import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.bean.BannerCardBean
import cn.garvovia.hms.galtatix.api.model.bean.CompanyCardBean
import cn.garvovia.hms.galtatix.api.model.bean.UpdateEntity

import k5.requestExt

import n5.ResultState

import q1.AppRepo
import q1.CompanyRepo

import app.objects.AppRepoProvider
import app.objects.CompanyRepoProvider

class AppsViewModel : BaseViewModel() {
    private val appRepo: AppRepo by lazy { AppRepoProvider.instance.get() }
    private val companyRepo: CompanyRepo by lazy { CompanyRepoProvider.instance.get() }
    var company: CompanyCardBean? = null

    /**
     * 响应式数据流
     */
    var banner = MutableLiveData<BannerCardBean>()
    var bannerState = MutableLiveData<ResultState<BannerCardBean>>()
    var companyState = MutableLiveData<ResultState<CompanyCardBean>>()
    val updateState = MutableLiveData<ResultState<UpdateEntity>>()

    fun checkUpdate() {
        requestExt({ appRepo.checkUpdate() }, updateState)
    }

    fun getBanner() {
        requestExt({ appRepo.getBanner() }, bannerState)
    }

    fun getServiceCompany() {
        requestExt({ companyRepo.getCompany() }, companyState)
    }

}
