/*
 * Hosts a record screen that shows one of four fragments, picked from the view model's page-state
 * string, and fetches the record again whenever the screen comes to the foreground. The back key,
 * the home menu item and the close icon all pass through canExit. canExit may show a save-draft
 * dialog, or switch to the jump-detail fragment once, before it lets the screen close. The
 * page-state observer, replaceFragment and canExit share the jumpPending and currentTag fields.
 * The save and delete dialogs do not act on the record themselves: they post keys from
 * RecordEvents on the event bus.
 */
package cn.garvovia.hms.galtatix.promotion.page.record

import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityBizRecordBinding
import cn.garvovia.hms.galtatix.promotion.page.record.fragment.BizDetailFragment
import cn.garvovia.hms.galtatix.promotion.page.record.fragment.BizJumpDetailFragment
import cn.garvovia.hms.galtatix.promotion.page.record.fragment.BizJumpFragment
import cn.garvovia.hms.galtatix.promotion.page.record.fragment.BizJumpNoneFragment
import app.extension.showConfirmDialog
import event.EventBus
import router.navigate

class BizRecordActivity : BaseActivityV1<PromotionActivityBizRecordBinding, BizRecordViewModel>() {

    // 标记是否需要跳转详情页
    private var jumpPending = false

    // 当前显示的 Fragment tag
    private var currentTag: String = ""

    companion object {
        const val TAG = "BizRecordActivity"
    }

    override fun onContentReady() {
        titleBinding.titleText.text = resources.getText(R.string.promotion_biz_record_title)
        titleBinding.closeIcon.visibility = View.VISIBLE
        titleBinding.closeIcon.setOnClickListener(::onBackClick)
    }

    override fun onEnterForeground() {
        // A jumpFlag of 1 fetches with the jump, and any other value, 0 included, fetches without
        // it.
        if (viewModel.jumpFlag == 1) {
            viewModel.fetchRecordDetailWithJump()
        } else {
            viewModel.fetchRecordDetailNoJump()
        }
    }

    override fun initView() {
        // A null key or an unknown key gives no fragment, so the current one stays in place.
        viewModel.pageState.observe(this) { key ->
            val fragment: Fragment? = when (key) {
                "page_state_jump_none" -> {
                    BizJumpNoneFragment()
                }

                "page_state_jump_detail" -> {
                    // Recorded so that a later exit from another state, such as page_state_detail,
                    // first returns to this fragment.
                    jumpPending = true
                    BizJumpDetailFragment()
                }

                "page_state_jump" -> {
                    BizJumpFragment()
                }

                "page_state_detail" -> {
                    BizDetailFragment()
                }

                else -> null
            }
            if (fragment != null && key != null) {
                replaceFragment(key, fragment)
            }
        }
        // Every value this emits opens the delete confirmation, whatever its content.
        viewModel.editEnabled.observe(this) {
            showDeleteDialog()
        }
    }

    // 拦截按键, 返回键需先判断能否退出
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back exits only when canExit() allows it; otherwise the key is consumed. All other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canExit()) {
                return super.onKeyDown(keyCode, event)
            } else {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (canExit()) {
                finish()
            }
        }
        // The item is reported as handled even when canExit refuses or the item is not home.
        return true
    }

    override fun isContentInflatedByActivity(): Boolean {
        return viewModel.isLoadingEnabled.not()
    }

    // 返回 true 表示可以直接退出当前页面
    private fun canExit(): Boolean {
        // Checks run in order: mode two exits at once, then unsaved edits, then the pending jump.
        // For example, with jumpFlag 1, jumpPending true and currentTag "page_state_detail", the
        // first back press refetches, swaps in jump-detail and stays. The second press finds
        // currentTag equal to that state and returns true.
        if (viewModel.recordMode == BizRecordProtocol.LOGIC_TYPE_TWO) {
            return true
        }
        // The save dialog appears only when jumpFlag is exactly 0 and there is editable content.
        if (viewModel.jumpFlag == 0 && viewModel.hasEditableContent()) {
            showSaveDialog()
            return false
        }
        val fragment = BizJumpDetailFragment()
        if (jumpPending) {
            if (currentTag != "page_state_jump_detail") {
                viewModel.fetchRecordDetailWithJump()
                replaceFragment("page_state_jump_detail", fragment)
                return false
            }
        }
        return true
    }

    private fun replaceFragment(tag: String, fragment: Fragment) {
        currentTag = tag
        val transaction = supportFragmentManager.beginTransaction()
        // When a fragment with this tag already exists, it is reused and the instance passed in is
        // dropped.
        val f = supportFragmentManager.findFragmentByTag(tag) ?: fragment
        transaction.replace(R.id.fl_container, f, tag)
        // The swap is applied synchronously, so the new fragment is in place before canExit
        // returns.
        transaction.commitNow() //使用commitNow 替代 commit
    }

    /********************************************** View Listeners ********************************************************/

    private fun onBackClick(v: View?) {
        if (canExit()) {
            // The close icon goes to the main route instead of finishing, unlike the back key and
            // the home item.
            navigate("/mainGroup/MainActivity")
        }
    }

    // 保存草稿
    private fun onSaveDraftClick(v: View?) {
        sendSaveDraftEvent()
    }

    // 不保存
    private fun onNoSaveClick(v: View?) {
        // Finishes without saving anything.
        finish()
    }

    private fun onDeleteConfirmClick(v: View?) {
        sendDeleteRecordEvent()
    }

    /************************************************* Event **********************************************************/

    private fun sendSaveDraftEvent() {
        // Saving is handled elsewhere, since the activity only posts the key with a value of 0.
        // The screen stays open.
        EventBus.post(this, RecordEvents.SAVE_DRAFT, 0)
    }

    private fun sendDeleteRecordEvent() {
        EventBus.post(this, RecordEvents.DELETE_RECORD, 0)
    }

    /************************************ dialog ******************************************/

    private fun showSaveDialog() {
        showConfirmDialog(
            getString(R.string.promotion_biz_save_dialog_title),
            getString(R.string.promotion_biz_save_dialog_message),
            posName = getString(R.string.promotion_biz_save_dialog_save),
            posClick = ::onSaveDraftClick,
            negName = getString(R.string.promotion_biz_save_dialog_no_save),
            negClick = ::onNoSaveClick
        )
    }

    private fun showDeleteDialog() {
        // No negative handler is passed, so cancel deletes nothing.
        showConfirmDialog(
            getString(R.string.promotion_biz_del_dialog_title),
            getString(R.string.promotion_biz_del_dialog_message),
            posName = getString(R.string.promotion_biz_del_dialog_sure),
            posClick = ::onDeleteConfirmClick,
            negName = getString(R.string.promotion_biz_del_dialog_cancel)
        )
    }
}
