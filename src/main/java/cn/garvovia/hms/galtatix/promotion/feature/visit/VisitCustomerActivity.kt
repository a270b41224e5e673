/*
 * Lets the user pick a customer branch from a searchable, pull-to-refresh list and hands it back
 * to the calling screen as an activity result. The view model's list LiveData drives the
 * RecyclerView: each emission ends the refresh or load animation and replaces the adapter models.
 * Search input and pull-to-refresh both call back into the view model, which emits the list again.
 * Tapping a company either returns its only branch at once or opens a popup to choose one, then
 * finishes with RESULT_OK and a "branch" extra carrying the customer id and name.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import app.ui.refresh.finish as finishRefreshOrLoad
import app.ui.refresh.refreshV2 as refreshWithHeader

import router.open

import cn.garvovia.hms.galtatix.api.model.bean.NoMoreItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitClientItem
import cn.garvovia.hms.galtatix.common.databinding.RvItemNoMoreBinding
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityVisitCustomerBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemCompanyBinding
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing

import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

import app.shape.ShapeFactory

import app.display.dp

class VisitCustomerActivity : CommonActivity<PromotionActivityVisitCustomerBinding>() {

    /**
     * Created lazily on first use; ViewModelProvider keeps the same instance across configuration
     * changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(VisitCustomVm::class.java)
    }

    /**
     * The list may mix VisitClientItem rows with a NoMoreItem footer, matching the two types
     * registered in setup.
     */
    private fun showCustomers(list: List<Any?>) {
        binding.uRefresh.finishRefreshOrLoad()
        binding.uRvCompany.models = list
    }

    override fun initView(savedInstanceState: Bundle?, extras: Bundle?) {
        // The first load runs with no search text; later emissions, from searching or refreshing,
        // reach the same observer.
        viewModel.getVisitList()
        viewModel.listLiveData.observe(this) {
            showCustomers(it)
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?, extras: Bundle?) {
        binding.uRefresh.refreshWithHeader {
            viewModel.refreshVisitList()
        }
        binding.searchView.setSearchHint("输入单位名称进行搜索")
        // Each input change passes the entered text to a new query, so results follow the search
        // box.
        binding.searchView.setInputListener {
            viewModel.getVisitList(it)
        }
        binding.uRvCompany.linear().setup { rv ->
            rv.applySpacing(8, 8, 8)
            addType<VisitClientItem>(R.layout.promotion_rv_item_company)
            addType<NoMoreItem>(R.layout.rv_item_no_more)
            onCreate {
                itemView.setOnClickListener { view ->
                    val currentTimeMillis = System.currentTimeMillis()
                    // The last accepted click time is stored on the row view itself, so each row
                    // has its own debounce. A click at 1000 ms followed by one at 1500 ms is
                    // ignored (500 ≤ 800), and one at 1900 ms is accepted; ignored clicks do not
                    // reset the time.
                    val lastClickTime = view.getTag(cn.welvebex.hms.ui.R.id.key_single_click)
                    // ignore repeated clicks within 800 ms
                    if (lastClickTime is Long && currentTimeMillis - lastClickTime <= 800L) {
                        return@setOnClickListener
                    }
                    view.setTag(cn.welvebex.hms.ui.R.id.key_single_click, currentTimeMillis)
                    // The model is read at click time, so recycled views return the row currently
                    // bound. The cast also skips the NoMoreItem footer.
                    val item = getModel<Any>() as? VisitClientItem ?: return@setOnClickListener
                    // Zero or several branches take this path, so an empty branch list also opens
                    // the popup.
                    if (item.branch.size != 1) {
                        PopCustomer.show(itemView.context, item.branch) {
                            it.customId = item.id
                            val intent = Intent()
                            it.clientName = item.name
                            intent.putExtra("branch", it)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    } else {
                        val branch = item.branch[0]
                        var intent = Intent()
                        // The branch carries the parent customer's id and name, so the caller gets
                        // everything from the single "branch" extra.
                        branch.customId = item.id
                        branch.clientName = item.name
                        intent.putExtra("branch", branch)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
            onBind {
                when (itemViewType) {
                    R.layout.rv_item_no_more -> {
                        val binding = getBinding<RvItemNoMoreBinding>()
                        val item = getModel<NoMoreItem>()
                        binding.emptyContentText.setText(item.emptyTip)
                    }
                    R.layout.promotion_rv_item_company -> {
                        val item = getModel<VisitClientItem>()
                        val binding = getBinding<PromotionRvItemCompanyBinding>()
                        // The rounded white background is rebuilt on every bind.
                        ShapeFactory.builderFor(itemView).cornerRadius(dp(8)).solidColor(Color.WHITE).build()

                        binding.tvCompanyName.text = item.name
                    }
                }
            }
        }
    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        titleBar.apply {
            replaceLeftWithBackIcon {
                finish()
            }
            setCenterText({
                text = "选择客户"
            })
            replaceRightWithCloseIcon {
                // Opens the main screen route instead of setting a result.
                this@VisitCustomerActivity.open("/mainGroup/MainActivity")
            }
        }
    }
}
