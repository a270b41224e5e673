/*
 * Lists the companies the user can switch to in a pull-to-refresh card list. Each companies
 * emission rebuilds the list. Tapping an entry switches company through the view model, and on
 * success saves the company name, posts an event and closes the screen. A realNameState emission
 * replaces the list with a real-name verification prompt.
 */
package cn.garvovia.hms.galtatix.personal.page.company

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.refresh.finishRefreshCompat
import app.ui.refresh.refresh
import app.ui.setGoneIf
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.model.bean.CompanyCardBean
import cn.garvovia.hms.galtatix.personal.page.realname.RealNameActivity
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalViewCompanyRealNameBinding
import cn.garvovia.hms.galtatix.user.databinding.UsrActivityCompanyBinding
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import com.alibaba.android.arouter.facade.annotation.Route
import event.EventBus
import app.core.AppContextHolder
@Route(path = "/userGroup/CompanyActivity")
class CompanyActivity : BaseActivityV1<UsrActivityCompanyBinding, CompanyViewModel>() {


    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.personal_change_company_title)
    }

    override fun onEnterForeground() {
        viewModel.loadCompanies()
    }

    override fun onEnterBackground() {
        // Observers and the refresh hook are attached here, while loading is started in
        // onEnterForeground.
        observeCompanies()
        observeRealNameState()
        setupRefresh()
    }

    /**
     * 观察服务方列表信息
     */
    private fun observeCompanies() {
        // Each emission first stops the refresh spinner, then builds a new adapter and layout
        // manager from the fresh list.
        viewModel.companies.observe(this) {
            bodyBinding.refreshLayout.finishRefreshCompat()
            bodyBinding.listView.apply {
                adapter = CardAdapter(it, lifecycleScope).apply {
                    // Only childPosition is used; it indexes the card's children, which the view
                    // model fills from the response list in order.
                    onItemClick = { position, childPosition ->
                        val cardBean = it.cardListBean.children[childPosition] as CompanyCardBean
                        //先切换企业
                        this@CompanyActivity.showLoadingWithTimeout()
                        viewModel.changeCompany(cardBean.organization_id) {
                            // The loading dialog is dismissed whatever the outcome, but the screen
                            // closes only when the switch succeeded.
                            this@CompanyActivity.dismissLoading()
                            if (it) {
                                finishWithCompany(cardBean)
                            }
                        }


                    }
                }
                layoutManager = CardLinearLayoutManger(this@CompanyActivity)
            }
            // The empty placeholder's visibility follows whether the list's count is zero.
            bodyBinding.uoCompanyEmpty.root.setGoneIf { it.count != 0 }

        }
    }


    private fun finishWithCompany(bean: CompanyCardBean) {
        this.dismissLoading()
        // The stored name is what loadCompanies later matches to mark the checked entry.
        AppContextHolder.settings().selectCompany = bean.companyName
            EventBus.post(this, "user_company_event", 1)
        finish()


    }

    private fun setupRefresh() {
        bodyBinding.refreshLayout.refresh { viewModel.loadCompanies() }
    }

    /**
     * 观察实名状态信息
     */
    private fun observeRealNameState() {
        // The emitted value is not inspected, so true and false both hide the list and disable
        // pull-to-refresh.
        viewModel.realNameState.observe(this) {
            bodyBinding.listView.visibility = View.GONE
            bodyBinding.refreshLayout.setEnableRefresh(false)
            PersonalViewCompanyRealNameBinding.bind(bodyBinding.realNameStub.inflate()).realNameButton.setOnClickListener(::openRealName)
        }
    }

    /**
     * 打开实名认证页面
     */
    private fun openRealName(view: View) {
        startActivity(Intent(this, RealNameActivity::class.java))
        // Finishing here means leaving verification does not return to this list.
        finish()
    }

}
