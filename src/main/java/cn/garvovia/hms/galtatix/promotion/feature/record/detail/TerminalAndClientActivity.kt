/*
 * Shows a searchable, pull-to-refresh list of client companies and returns the one the user picks
 * to the calling screen. The view model's visit list LiveData feeds the RecyclerView, while
 * pull-to-refresh and search text both ask the view model to reload. Tapping a company with no
 * branches returns the company itself. A company with exactly one branch returns that branch, and
 * one with several opens a dialog so the user can choose. The choice goes back through setResult
 * and then the screen closes.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.refresh.finish as finishRefreshOrLoad
import app.ui.refresh.refreshV2 as refreshWithHeader
import b1.startRoute
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityVisitCustomerBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemCompanyBinding
import cn.garvovia.hms.galtatix.promotion.dialog.option.OptionSelectDialog
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectClientCardBean
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import app.ui.setSingleClickWithTag as clickSingleV2
import app.record.SelectItem
import app.config2.RouterNavigator as PageProtocols
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.display.dpToPx
import app.shape.ShapeFactory

class TerminalAndClientActivity : CommonActivity<PromotionActivityVisitCustomerBinding>() {

    /**
     * Created lazily on first access, so it is bound to this activity's ViewModelStore only after
     * the activity exists.
     */
    private val viewModel: VisitCustomVm by lazy {
        ViewModelProvider(this)[VisitCustomVm::class.java]
    }

    override fun isTitleBarEnabled() = true

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        titleBar.replaceLeftWithBackIcon {
            finish()
        }
        titleBar.replaceCenterWithText({
            text = "选择客户"
        })
        // The right-hand text leaves this picker through a route without setting any result.
        titleBar.replaceRightWithText {
            startRoute("/mainGroup/MainActivity")
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?, extras: Bundle?) {
        // Observing with the activity as owner means updates arrive only while it is started, and
        // the latest list is redelivered after recreation.
        viewModel.visitListLiveData.observe(this) {
            dispatchList(it)
        }
    }

    private fun dispatchList(data: List<Any>) {
        // This stops the refresh or load indicator on every list delivery, whether the reload came
        // from a pull or from a search.
        binding.uRefresh.finishRefreshOrLoad()
        binding.uRvCompany.models = data
    }

    override fun initView(savedInstanceState: Bundle?, extras: Bundle?) {
        binding.uRefresh.refreshWithHeader { viewModel.refresh() }

        binding.searchView.setSearchHint("输入单位名称进行搜索")
        // Each input change reloads the list filtered by the typed text.
        binding.searchView.setInputListener {
            viewModel.getVisitList(it)
        }

        binding.uRvCompany.linear().setup { rv ->
            rv.applySpacing(8, 8, 8)
            addType<SelectClientCardBean>(R.layout.promotion_rv_item_company)
            onCreate {
                // The model is read at click time rather than captured at creation, so a recycled
                // view always reports the company it currently shows.
                itemView.clickSingleV2 {
                    onClientSelected(getModel())
                }
            }
            onBind {
                if (itemViewType == R.layout.promotion_rv_item_company) {
                    val binding = getBinding<PromotionRvItemCompanyBinding>()
                    val bean = getModel<SelectClientCardBean>()
                    ShapeFactory.builderFor(itemView).cornerRadius(dpToPx(8)).solidColor(-1).build()
                    binding.tvCompanyName.text = bean.name
                }
            }
        }
    }

    private fun onClientSelected(item: SelectClientCardBean) {
        // A null or empty branches list counts as a company without branches.
        if (item.branches.isNullOrEmpty()) {
            dispatchResult(SelectItem(item.name, item.id))
            finish()
            return
        }

        // These labels line up by index with branches, so the dialog's selected index maps
        // straight back.
        val orgNames = item.branches.map { it.branch_name }

        // 只有一个机构时直接返回，多个机构时弹窗选择
        if (item.branches.size == 1) {
            item.branches.single().let {
                dispatchResult(SelectItem(it.name().toString(), it.branch_id))
            }
            finish()
        } else {
            val dialog = OptionSelectDialog(this)
            // If the user picks index 1, the screen returns branches[1]'s name and branch_id.
            dialog.showSingleSelect(
                getString(R.string.promotion_select_client_dialog_org_title),
                dialog.lifecycleScope,
                orgNames
            ) {
                dispatchResult(
                    SelectItem(
                        item.branches[it].name().toString(),
                        item.branches[it].branch_id
                    )
                )
                finish()
            }
            dialog.show()
        }
    }

    private fun dispatchResult(item: SelectItem) {
        val protocol = TerminalPageProtocol().apply {
            name = item.getLabel()
            id = item.getIdentifier()
        }
        // The result carries only the label and identifier, attached to an otherwise empty Intent.
        setResult(RESULT_OK, PageProtocols.attachProtocol(Intent(), protocol))
    }

}
