/*
 * Shows a banner card, the selected company and buttons that open promotion, flow, visit and
 * business-record screens. onEnterForeground requests the banner and update check and observes the
 * view model's banner, company and update results. onResume reloads the company, and
 * pull-to-refresh re-requests all three. The company result writes viewModel.company and
 * AppContextHolder's selected company, and the promotion and flow buttons read them as gates.
 * onEnterBackground sets up status-bar padding, the default company text and every click listener.
 */
package cn.garvovia.hms.galtatix.main.feature.apps

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import cn.garvovia.hms.galtatix.api.framework.fragment.BaseFragmentV1
import cn.garvovia.hms.galtatix.api.model.bean.BannerCard
import cn.garvovia.hms.galtatix.main.R
import cn.garvovia.hms.galtatix.main.databinding.MFragmentAppsBinding
import cn.garvovia.hms.galtatix.usr.dialog.ProgressPop
import cn.garvovia.hms.galtatix.usr.dialog.UpdateDialog
import cn.welvebex.hms.network.ext.observeResult
import cn.welvebex.hms.network.ext.observeVmResult
import app.ui.setSingleClickWithTag as clickSingleV2
import com.alibaba.android.arouter.facade.annotation.Route
import app.routes.openCompanyPage
import app.routes.showRealNameDialog as showChangeCompanyDialog
import eventbus.postInt as postEvent
import app.core.AppContextHolder
import kotlinx.coroutines.launch
import loading.dismissTip
import fragment.ext.showTip
import app.promotion.flow.flowApi
import app.ui.refresh.finish as finishRefreshOrLoad
import app.ui.refresh.refreshV2 as refreshWithHeader
import router.jump
import com.blankj.utilcode.util.BarUtils
import toast.ToastUtil
import app.ui.setGone
import app.ui.setInvisibleIf
import app.ui.setVisible

@Route(path = "/mainGroup/AppsFragment")
class AppsFragment : BaseFragmentV1<MFragmentAppsBinding, AppsViewModel>() {

    // The banner card is inserted as the first child of the apps container's parent
    private val bannerCard: BannerCard by lazy {
        (bodyBinding.mLlAppsControl.parent as LinearLayout).run {
            BannerCard(requireContext()).apply {
                this@run.addView(createContainer(this@run, layoutInflater), 0)
                this@AppsFragment.lifecycle.addObserver(this)
            }
        }
    }

    override fun onEnterForeground() {
        viewModel.getBanner()
        viewModel.checkUpdate()
        viewModel.apply {

            // Observers are registered here, after the first banner and update requests. The
            // company result starts from reloadData in onResume.
            this@AppsFragment.observeVmResult(bannerState) {
                onSuccess {
                    bannerCard.apply {
                        val cardRoot: ConstraintLayout = cardBinding.root
                        // An empty list hides the card but still passes the data to setData.
                        if (it.list.isEmpty()) {
                            cardRoot.setGone()
                        } else {
                            cardRoot.setVisible()
                        }
                        setData(it)
                    }
                    // The pull-to-refresh indicator is finished on banner success and error, not
                    // on the company and update results.
                    bodyBinding.mRefresh.finishRefreshOrLoad()
                }
                onError {
                    bodyBinding.mRefresh.finishRefreshOrLoad()
                    ToastUtil.show(it.errorMessage)
                }
            }

            companyState.observeResult(this@AppsFragment) {
                onSuccess {
                    // A result with id 0 keeps the previous viewModel.company, yet the lines below
                    // still overwrite the stored company name and organization id.
                    if (it.id != 0L) {
                        company = it
                    }
                    // is_forbidden == 1 clears the selected company and saves an empty
                    // organization id. With an empty selection, the promotion button shows the
                    // select-company toast even when viewModel.company is set.
                    if (it.is_forbidden == 1) {
                        ToastUtil.show("您已被该企业禁用")
                        AppContextHolder.userInfo.selectCompany = ""
                        AppContextHolder.saveOrganizationId("")
                        bodyBinding.tvCompany.text = getString(R.string.common_no_company)
                    } else {
                        AppContextHolder.userInfo.selectCompany = it.companyName
                        AppContextHolder.saveOrganizationId(it.organization_id.toString())
                        bodyBinding.tvCompany.text = it.companyName
                    }
                    // When app_center is null, both buttons keep their current visibility.
                    it.app_center?.apply {
                        bodyBinding.tvPromotion.setInvisibleIf { cso.not() }
                        bodyBinding.tvFlow.setInvisibleIf { flow_search.not() }
                    }
                }
                onError {
                    ToastUtil.show(it.errorMessage)
                }
            }

            this@AppsFragment.observeVmResult(updateState) {
                onSuccess {
                    // The lambda runs from the update dialog and opens the download progress with
                    // the force-update flag and link.
                    UpdateDialog.show(requireContext(), it) {
                        ProgressPop.show(
                            requireActivity(),
                            it.needForceUpdate(),
                            it.download_link
                        )
                    }
                }
                onError {
                    ToastUtil.show(it.errorMessage)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the company is fetched again each time the fragment returns.
        postEvent("eventReqMessageCount")
        reloadData()
    }

    override fun onEnterBackground() {
        // Returns without any setup when the fragment has no context.
        val context = context ?: return
        BarUtils.getStatusBarHeight().let {
            // Adds the status-bar height to the view's height and the same amount as top padding.
            // For a 24 px status bar, a 56 px bar becomes 80 px with 24 px of padding.
            bodyBinding.llStatus.layoutParams.height += it
            bodyBinding.llStatus.setPadding(0, it, 0, 0)
        }

        bodyBinding.tvCompany.text = getString(R.string.common_no_company)

        initListeners()
    }

    fun reloadData() {
        viewModel.getServiceCompany()
    }

    /**
     * Pull-to-refresh ends only on a banner result, so getBanner must stay in this list.
     */
    private fun refreshAll() {
        reloadData()
        viewModel.getBanner()
        viewModel.checkUpdate()
    }

    fun initListeners() {
        bodyBinding.mRefresh.refreshWithHeader { this.refreshAll() }
        bodyBinding.tvCompany.clickSingleV2 {
            (it.context ?: return@clickSingleV2).openCompanyPage()
        }

        bodyBinding.tvPromotion.clickSingleV2 {
            // Users who fail isRealName get the dialog before any company check.
            if (!AppContextHolder.userInfo.isRealName()) {
                requireContext().showChangeCompanyDialog()
                return@clickSingleV2
            }

            val company = viewModel.company ?: run {
                ToastUtil.show("请先选择公司")
                return@clickSingleV2
            }

            // Three conditions must all hold: company is set, not forbidden, and the stored
            // company name is non-empty. The isRealName check inside always passes here, because
            // the early return above already excluded users who fail it.
            if (company.is_forbidden != 1 && AppContextHolder.userInfo.selectCompany.isNotEmpty()) {
                if (AppContextHolder.userInfo.isRealName()) {
                    jump("/promotionGroup/PromotionActivity")
                }
            } else {
                ToastUtil.show("请先选择公司")
            }
        }

        bodyBinding.tvFlow.clickSingleV2 {
            if (!AppContextHolder.userInfo.isRealName()) {
                requireContext().showChangeCompanyDialog()
                return@clickSingleV2
            }
            // This button checks only that a company is set, not its forbidden flag, and leaves
            // the permission decision to checkFlowPermission.
            if (viewModel.company == null) {
                ToastUtil.show("请先选择公司")
                return@clickSingleV2
            }
            // The tip is dismissed inside the checkFlowPermission callback before the result is checked, so it
            // closes whether or not the jump happens.
            this@AppsFragment.showTip()
            // The coroutine runs in lifecycleScope, so it is cancelled when the fragment's
            // lifecycle is destroyed.
            lifecycleScope.launch {
                flowApi.checkFlowPermission {
                    this@AppsFragment.dismissTip()
                    if (it) {
                        this@AppsFragment.jump("/promotionGroup/FlowActivity")
                    }
                }
            }
        }

        bodyBinding.tvVisit.clickSingleV2 {
            if (AppContextHolder.userInfo.isRealName()) {
                jump("/promotionGroup/VisitMainActivity")
            } else {
                requireContext().showChangeCompanyDialog()
            }
        }

        bodyBinding.tvBusinessRecord.clickSingleV2 {
            if (AppContextHolder.userInfo.isRealName()) {
                jump("/promotionGroup/BusinessRecordActivity")
            } else {
                requireContext().showChangeCompanyDialog()
            }
        }
    }
}
