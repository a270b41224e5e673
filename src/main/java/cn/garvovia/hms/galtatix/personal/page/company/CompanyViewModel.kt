/*
 * Backs the company list screen with two requests: one loads the companies, the other switches the
 * active company. loadCompanies wraps the response in a single card whose children are the
 * companies, marking the saved selection as checked. changeCompany reports its outcome through a
 * Boolean callback.
 */
package cn.garvovia.hms.galtatix.personal.page.company

import androidx.lifecycle.MutableLiveData
import app.api.ServiceEnterpriseApi
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.bean.CompanyCardBean
import toast.ToastUtil
import app.card3.CardBeanList
import app.card3.CardData
import app.lifecycle.launchReq
import service.ClientSingleton
import app.core.AppContextHolder
/**
 * 企业服务方视图模型
 */
class CompanyViewModel : BaseViewModel() {

    /**
     * The shared client instance is used as the enterprise API and is created on first use.
     */
    private val repository: ServiceEnterpriseApi by lazy {
        ClientSingleton.instance
    }

    val companies = MutableLiveData<CardBeanList<CardData>>()
    val realNameState = MutableLiveData<Boolean>()
    val selectedCompanyLive = MutableLiveData<CompanyCardBean?>()

    /**
     * 更改企业
     */
    fun changeCompany(companyId: Long, block: (Boolean) -> Unit) {
        this.launchReq(
                {
                    // The id is sent as a string, e.g. 42 becomes {"org_id": "42"}.
                    repository.switchServiceEnterprise(
                            mapOf(
                                    Pair("org_id", companyId.toString())
                            )
                    )
                },
                {
                    // The callback runs before the toast, so the caller may already be finishing
                    // when the toast appears.
                    success = {
                        block(true)
                        ToastUtil.show("操作完成")
                    }
                    error = {
                        block(false)
                        ToastUtil.show(it.errorMessage)
                    }
                }
        )
    }

    /**
     * 加载服务方列表
     */
    fun loadCompanies() {
        this.launchReq(
                {
                    repository.getServiceEnterpriseList()
                },
                {
                    success = { rep ->
                        companies.value = CardBeanList(CardData().also {
                            // Only the first company whose name equals the saved selection is
                            // checked. If none match, nothing is checked.
                            rep.list.find { bean ->
                                bean.companyName == AppContextHolder.settings().selectCompany
                            }?.run {
                                isChecked = true
                            }
                            it.children.addAll(rep.list)
                        })
                    }
                    // On failure companies is left unchanged and only a toast is shown.
                    error = { ToastUtil.show(it.errorMessage) }
                }
        )
    }

}
