/*
 * Shows a single medicine-list page in a pager under a search box, and sends each search keyword
 * out through EventBus under the "searchDrug" key instead of filtering here. Tab names in the view
 * model are prepared before the pager is bound. In the title bar, back closes only this screen and
 * close goes to the main page.
 */
package cn.garvovia.hms.galtatix.promotion.page.medicine

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.adapter.MedicinePageAdapter
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivitySelectMedicineBinding
import cn.garvovia.hms.galtatix.promotion.page.medicine.fragment.MedicineListFragment
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.ui.vp.bindFragments
import event.EventBus
import route.navigateToMain

class SelectMedicineActivity : CommonActivity<PromotionActivitySelectMedicineBinding>() {

    private val viewModel by lazy { ViewModelProvider(this).get(SelectMedicineViewModel::class.java) }

    private var pageAdapter : MedicinePageAdapter? = null

    override fun initView(savedInstanceState: Bundle?, persistentState: Bundle?) {

    }

    override fun initIntentData(savedInstanceState: Bundle?, persistentState: Bundle?) {
        viewModel.initTabNames()
        binding.searchView.setSearchHint(getString(R.string.promotion_select_medicine_search_hint))

        // Only one fragment is bound, so the pager holds exactly one page.
        binding.vpList.bindFragments(supportFragmentManager,lifecycle, listOf(MedicineListFragment()))
        binding.searchView.setSearchClickListener { openDrugSearch(it) }
        // Every text change posts the keyword too, not only submit.
        binding.searchView.setInputListener { openDrugSearch(it) }
    }

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        titleBar.setCenterText { text = "选择药品" }
        titleBar.replaceLeftWithBackIcon(listener = View.OnClickListener { finish() })
        // Close uses navigateToMain rather than finish(), so it leaves the whole flow rather than
        // just this screen.
        titleBar.replaceRightWithCloseIcon(listener = View.OnClickListener { navigateToMain() })
    }

    private fun openDrugSearch(word: String) {
        // The word is posted as given, so an empty string is sent like any other keyword.
        EventBus.postString(this, "searchDrug", word)
    }
}
