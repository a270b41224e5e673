/*
 * Shows the task areas as a card list under a title, with a close icon that opens the main
 * activity. The list itself comes from the view model's cards LiveData.
 */
package cn.garvovia.hms.galtatix.promotion.page.allarea

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityManager
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityAllareaBinding
import cn.welvebex.hms.ui.view.CardLinearLayoutManger

class AllAreaActivity : BaseActivityV1<PromotionActivityAllareaBinding, AllAreaViewModel>() {

    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.promotion_all_area_title)
        titleBinding.closeIcon.visibility = View.VISIBLE
        titleBinding.closeIcon.setOnClickListener { ActivityManager.openMainActivity() }
    }

    override fun onEnterBackground() {

        // Each emission replaces the root view's adapter and layout manager with new ones for that
        // list, with the adapter tied to this activity's lifecycle scope.
        viewModel.cards.observe(this@AllAreaActivity) {
            binding.root.run {
                adapter = CardAdapter(it, lifecycleScope)
                layoutManager = CardLinearLayoutManger(this@AllAreaActivity)
            }
        }
    }
}
