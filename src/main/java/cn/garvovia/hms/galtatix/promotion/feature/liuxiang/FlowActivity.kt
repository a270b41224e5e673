/*
 * Runs the flow query screen. It starts three view model requests (summary counts, the flow list
 * and business-type filter keys). It puts a bold custom title view and a close icon in the title
 * bar. Once the fragment container's navigation controller exists, it switches the title bar
 * between the result and search destinations.
 */
package cn.garvovia.hms.galtatix.promotion.feature.liuxiang

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityFlowBinding
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.activity.viewModelLazy
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/promotionGroup/FlowActivity")
class FlowActivity : CommonActivity<PromotionActivityFlowBinding>() {

    private val viewModel: FlowVm by viewModelLazy(FlowVm::class.java)
    /**
     * Built once and reused, so the result destination puts the same view instance back into the
     * title bar.
     */
    val titleView: TextView by lazy {
        TextView(this).apply {
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(getColor(R.color.txt_black))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            text = "流向查询"
        }
    }

    override fun initView(savedInstanceState: Bundle?, persistentState: Bundle?) {
        // The three requests start independently, and their results arrive through the view
        // model's LiveData rather than here.
        viewModel.getFlowThumb()
        viewModel.getFlowList()
        viewModel.getFlowKeyItem()
    }

    override fun initIntentData(savedInstanceState: Bundle?, persistentState: Bundle?) {
        titleBar.setCenterView(titleView)
        titleBar.setCenterText("")
        titleBar.setRightIcon(R.drawable.common_ic_black_close) { finish() }
    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Looked up in onPostCreate, after onCreate has finished, because the container's
        // controller only exists once the hosted navigation fragment has been created.
        Navigation.findNavController(binding.fragmentContainer).apply {
            // NavController also calls a newly added listener right away for the current
            // destination, so the title bar is set up without waiting for a navigation.
            addOnDestinationChangedListener(::onDestinationChanged)
        }
    }

    // The title bar follows the current navigation destination
    private fun onDestinationChanged(
        controller: NavController,
        dst: NavDestination,
        args: Bundle?
    ) {
        // Destinations other than these two leave the title bar as it is.
        when (dst.id) {
            R.id.promotion_fragment_flow_result -> {
                titleBar.setCenterText("")
                titleBar.setCenterView(titleView)
            }
            R.id.promotion_fragment_flow_search -> {
                titleBar.setCenterText("搜索")
                // Back goes through the dispatcher, so the navigation stack pops instead of the
                // activity finishing directly.
                titleBar.setLeftIcon { onBackPressedDispatcher.onBackPressed() }
            }
        }
    }

}
