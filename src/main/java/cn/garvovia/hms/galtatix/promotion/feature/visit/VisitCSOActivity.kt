/*
 * Shows the promotion service providers for a record id and hands the chosen one back to the
 * launching activity. start() opens the screen for a result with the id extras. initIntentData
 * reads the extras, requests the list and observes the view model's LiveData. Each emission ends
 * any running refresh and replaces the adapter models. Rows are either provider items or a no-more
 * footer. Tapping a provider row returns it as JSON under "resultStr" and closes the screen.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.route.jump
import app.shape.ShapeFactory
import app.ui.refresh.finish as finishRefreshOrLoad
import app.ui.refresh.refreshV2 as refreshWithHeader
import app.ui.setGone
import app.display.DisplayUtils
import cn.garvovia.hms.galtatix.api.model.bean.NoMoreItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitCsoItem
import cn.garvovia.hms.galtatix.common.databinding.RvItemNoMoreBinding
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityCsoListBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemCompanyBinding
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.activity.initViewModel
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import app.ui.setSingleClickWithTag as clickSingleV2
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.gson.Gson

class VisitCSOActivity :CommonActivity<PromotionActivityCsoListBinding>() {

    private val viewModel by initViewModel<VisitCustomVm>()
    /**
     * Defaults to 0 when the extra is absent. The initial load, pull-to-refresh and search all
     * pass this same id.
     */
    private var recordId = 0
    private var recordIdList= intArrayOf(0)
    
    override fun isTitleBarEnabled() = true

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        titleBar.apply {
            replaceLeftWithBackIcon(listener = {
                finish()
            })
            setCenterText { text = "选择推广服务商" }
            // Unlike the back icon, this leaves the list through the main route instead of
            // finishing with a result.
            replaceRightWithCloseIcon(listener = { this@VisitCSOActivity.jump("/mainGroup/MainActivity") })
        }
    }

    private fun showCompanies(list: List<Any?>) {
        binding.uRefresh.finishRefreshOrLoad()
        binding.rvCompany.models = list
    }

    override fun initView(savedInstanceState: Bundle?, persistentState: Bundle?) {
        binding.search.setGone()
        // The refresh header stays open until showCompanies receives the next list and calls
        // finishRefreshOrLoad.
        binding.uRefresh.refreshWithHeader { viewModel.reloadCsoList(recordId) }
        binding.search.setSearchHint("输入单位名称进行搜索")
        binding.search.setSearchClickListener { viewModel.getCSOList(recordId) }
        binding.rvCompany.linear()
            .setup { rv ->
                rv.applySpacing(8, 8, 8)
                addType<VisitCsoItem>(R.layout.promotion_rv_item_company)
                addType<NoMoreItem>(R.layout.rv_item_no_more)
                onCreate {
                    // Hand the chosen provider back to the caller as JSON
                    itemView.clickSingleV2 {
                        // For the footer row, getModelOrNull yields null and the early return does
                        // nothing. So only provider rows set RESULT_OK and finish.
                        setResult(Activity.RESULT_OK, Intent().putExtra("resultStr", Gson().toJson(getModelOrNull<VisitCsoItem>() ?: return@clickSingleV2)))
                        finish()
                    }
                }
                onBind {
                    // itemViewType is the layout resource passed to addType, so each branch
                    // matches one of the two registered model classes.
                    when (itemViewType) {
                        R.layout.promotion_rv_item_company -> {
                            val binding = getBinding<PromotionRvItemCompanyBinding>()
                            val item: VisitCsoItem = getModel()
                            // Gives every provider card a white background with 8dp corners,
                            // converted to pixels for the shape builder.
                            ShapeFactory.builderFor(itemView).cornerRadius(DisplayUtils.dpToPx(8f)).solidColor(0xFFFFFFFF.toInt()).build()
                            binding.tvCompanyName.text = item.cso_name
                        }
                        R.layout.rv_item_no_more -> {
                            val binding = getBinding<RvItemNoMoreBinding>()
                            val item: NoMoreItem = getModel()
                            binding.emptyContentText.text = item.emptyTip
                        }
                    }
                }
            }
    }

    override fun initIntentData(savedInstanceState: Bundle?, persistentState: Bundle?) {
        recordId = intent.getIntExtra(KEY_RECORD_ID, 0)
        // A missing array falls back to a single-element array holding 0 rather than null.
        recordIdList = intent.getIntArrayExtra(KEY_RECORD_ID_LIST)?:intArrayOf(0)
        viewModel.getCSOList(recordId)
        // LiveData replays its latest value to a new observer, so a list loaded by the call above
        // still reaches showCompanies.
        viewModel.listLiveData.observe(this) { showCompanies(it) }
    }

    companion object{
        fun start(context: Activity,
                  recordId:Int=0,
                  records:List<Int> = emptyList()){
            // Request code 1000 is what the caller matches in its result handler to read
            // "resultStr".
            context.startActivityForResult(Intent(context, VisitCSOActivity::class.java).putExtra(KEY_RECORD_ID, recordId).putExtra(KEY_RECORD_ID_LIST,records.toIntArray()), 1000)
        }

        const val KEY_RECORD_ID="KEY_RECORD_ID"
        const val KEY_RECORD_ID_LIST="KEY_RECORD_ID_LIST"
    }
}
