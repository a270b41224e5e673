/*
 * Shows one of four market research fragments in fl_container, picked by the state string the view
 * model emits on stateLiveData2, and shows the title-bar head menu only in the jump-none and
 * jump-detail states. The back key, the toolbar up button and the menu's home button all go
 * through canLeave first, which may open a save dialog or move to the jump-detail page instead of
 * leaving. Saving and deleting are sent out as EventBus events rather than done here. Each return
 * to the foreground reloads the record, choosing the jump or non-jump fetch from jumpFlag.
 */
package cn.garvovia.hms.galtatix.promotion.page.market

import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityMarketResBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionViewMarketHeadMenuBinding
import cn.garvovia.hms.galtatix.promotion.dialog.MarketMenuDialog
import cn.garvovia.hms.galtatix.promotion.page.market.fragment.MarketDetailFragment
import cn.garvovia.hms.galtatix.promotion.page.market.fragment.MarketJumpDetailFragment
import cn.garvovia.hms.galtatix.promotion.page.market.fragment.MarketJumpFragment
import cn.garvovia.hms.galtatix.promotion.page.market.fragment.MarketJumpNoneFragment
import app.extension.showConfirmDialog
import event.EventBus
import router.routeTo

@Suppress("SameParameterValue")
class MarketResActivity : BaseActivityV1<PromotionActivityMarketResBinding, MarketResViewModel>() {
    /**
     * Inflated on the first showHeadMenu call and reused after that; while it is null,
     * hideHeadMenu does nothing.
     */
    private var headMenuBinding: PromotionViewMarketHeadMenuBinding? = null
    private var currentState = ""
    private var jumpDetailFlag = false

    companion object {
        private const val TAG = "MarketResActivity"
        /**
         * Each state string is both a value emitted by stateLiveData2 and the FragmentManager tag
         * of the fragment shown for it.
         */
        internal const val PAGE_STATE_JUMP = "page_state_jump"
        internal const val PAGE_STATE_JUMP_NONE = "page_state_jump_none"
        internal const val PAGE_STATE_JUMP_DETAIL = "page_state_jump_detail"
        internal const val PAGE_STATE_DETAIL = "page_state_detail"
    }

    /**
     * Checks run in order and the first match wins: pageState 2 allows leaving; edited content
     * with jumpFlag 0 opens the save dialog; a set jumpDetailFlag outside jump-detail reloads the
     * jump record and switches there. A false result means the caller must stay.
     */
    private fun canLeave(): Boolean {
        val viewModel = viewModel
        // 页面状态为 2 时直接允许离开
        if (viewModel.pageState == 2) {
            return true
        }
        val hasEditedContent = viewModel.jumpFlag == 0 && viewModel.hasEditedContent()
        if (hasEditedContent) {
            showSaveDialog()
            return false
        }
        // Used only when no fragment tagged jump-detail exists yet, because switchFragment prefers
        // the existing one.
        val jumpDetailFragment: Fragment = MarketJumpDetailFragment()
        if (jumpDetailFlag && currentState != PAGE_STATE_JUMP_DETAIL) {
            viewModel.fetchJumpRecord()
            switchFragment(PAGE_STATE_JUMP_DETAIL, jumpDetailFragment)
            return false
        }
        return true
    }

    private fun deleteRecord() {
        // The activity does not finish here; whatever listens for this event decides what follows
        // the delete.
        EventBus.post(this, "deleteRecord", 0)
    }

    private fun hideHeadMenu() {
        headMenuBinding?.root?.visibility = View.GONE
    }

    private fun saveDraft() {
        // Subscribers must listen for this exact event name string.
        EventBus.post(this, "savaDraft", 0)
    }

    private fun showDeleteDialog() {
        showConfirmDialog(
            getString(R.string.promotion_biz_del_dialog_title),
            getString(R.string.promotion_biz_del_dialog_message),
            getString(R.string.promotion_biz_del_dialog_sure),
            { onDeleteClicked() },
            getString(R.string.promotion_biz_del_dialog_cancel))
    }

    /**
     * commitNow applies the replace synchronously, so the new fragment is attached before this
     * returns and any other fragment in fl_container is removed.
     */
    private fun switchFragment(state: String, fragment: Fragment) {
        // 展示与隐藏顶部菜单
        if (state == PAGE_STATE_JUMP_NONE || state == PAGE_STATE_JUMP_DETAIL) {
            showHeadMenu()
        } else {
            hideHeadMenu()
        }
        // 优先复用 FragmentManager 中已有的 fragment
        supportFragmentManager.beginTransaction().replace(R.id.fl_container,
            supportFragmentManager.findFragmentByTag(state) ?: fragment,
            state).commitNow()
    }

    private fun showSaveDialog() {
        showConfirmDialog(
            getString(R.string.promotion_biz_save_dialog_title),
            getString(R.string.promotion_biz_save_dialog_message),
            getString(R.string.promotion_biz_save_dialog_save),
            { onSaveClicked() },
            getString(R.string.promotion_biz_save_dialog_no_save),
            { onNoSaveClicked() })
    }

    private fun showHeadMenu() {
        // If the menu is already inflated, make it visible and return, so a second copy is never
        // added to the title bar.
        headMenuBinding?.root?.let {
            it.visibility = View.VISIBLE
            return
        }

        // Inflated with attachToRoot false and then added explicitly with addView, so a reference
        // to its root is kept.
        val headMenuBinding = PromotionViewMarketHeadMenuBinding.inflate(layoutInflater,
            titleBinding.root,
            false)
        this.headMenuBinding = headMenuBinding
        titleBinding.root.addView(headMenuBinding.root)
        headMenuBinding.btnMenu.setOnClickListener { onHeadMenuClicked() }
        headMenuBinding.btnHome.setOnClickListener { onBackToMainClicked() }
    }

    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.promotion_market_research_title)
    }

    override fun isContentInflatedByActivity(): Boolean {
        return !viewModel.isLoadingEnabled
    }

    /**
     * Runs on each return to the foreground, so the record is reloaded every time; only jumpFlag 1
     * uses the jump fetch, and every other value uses the non-jump fetch.
     */
    override fun onEnterForeground() {
        val jumpFlag = viewModel.jumpFlag
        // 跳转标志
        if (jumpFlag == 1) {
            viewModel.fetchJumpRecord()
        } else {
            viewModel.fetchNoJumpRecord()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Any key other than back goes straight to super.
            KeyEvent.KEYCODE_BACK -> if (canLeave()) {
                super.onKeyDown(keyCode, event)
            } else {
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (canLeave()) {
                finish()
            }
        }
        // Every item is reported as handled, including ones other than home that get no action.
        return true
    }

    private fun onBackToMainClicked() {
        if (canLeave()) {
            // Opens the main page only after canLeave passes; this activity is not finished here.
            routeTo(this, "/mainGroup/MainActivity")
        }
    }

    private fun onDeleteClicked() {
        deleteRecord()
    }

    private fun onHeadMenuClicked() {
        with(MarketMenuDialog(this)) {
            // 菜单中可切换的开关状态
            val livedata = viewModel.flagLiveData
            // 跳转标志为 0 时传入 true
            updateShowVisibility(viewModel.jumpFlag == 0)
            // 设置菜单（切换开关，删除）
            setupMenu(livedata.value ?: false, { livedata.value = !(livedata.value ?: false) }) {
                showDeleteDialog()
            }
            // 显示对话框
            show()
        }
    }

    private fun onNoSaveClicked() {
        // Leaving without saving finishes directly, skipping canLeave.
        finish()
    }

    private fun onSaveClicked() {
        saveDraft()
    }

    override fun initView() {
        // fragment 配置
        viewModel.stateLiveData2.observe(this) { state ->
            // 这个方法选择到具体的 fragment
            when (state) {
                PAGE_STATE_JUMP -> MarketJumpFragment()
                PAGE_STATE_DETAIL -> MarketDetailFragment()
                PAGE_STATE_JUMP_DETAIL -> MarketJumpDetailFragment()
                PAGE_STATE_JUMP_NONE -> MarketJumpNoneFragment()
                else -> null
            }?.let {
                // 选到就传给 switchFragment 用
                switchFragment(state, it)
            }
        }
    }

}
