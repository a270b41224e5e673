/*
 * Shows one visit clock-in record, whose id arrives as the int extra "id", as a list of typed
 * items that the view model loads and publishes through itemsLiveData. The record counts as
 * editable only while the last list item is an EmptyItem, and that choice also sets the title. The
 * item views call back through the listener interface to open a branch chooser, focus and target
 * pickers, the camera or the CSO screen. Each result is written into the last list item of the
 * matching type, and that row is redrawn. Saving and submitting both go through the view model:
 * success posts "refreshRecords", and error 100003 clears the chosen branch.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.clock.item.EmptyItem
import app.clock.item.FocusItem
import app.clock.item.TargetItem
import app.clock.item.VisitClientItem2
import app.clock.item.VisitClockItem
import app.clock.item.VisitCsoItemHolder
import app.clock.item.VisitDetailImg
import app.clock.item.ClockPanel as VisitListener
import app.extension.showPlaceHolder
import app.extension.resetPageState
import app.mediaselect.requestImagePermission
import cn.garvovia.hms.galtatix.api.model.bean.ClientBranch
import cn.garvovia.hms.galtatix.api.model.bean.CustomerFocusItem
import cn.garvovia.hms.galtatix.api.model.bean.TargetEntity
import cn.garvovia.hms.galtatix.api.model.bean.VisitCsoItem
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityEditVisitBinding
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.ui.pop.showConfirmPop
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.drake.brv.BindingAdapter
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import router.jump
import compress.ImageCompressEngine
import eventbus.postInt as post
import com.hjq.permissions.XXPermissions as PermissionRequest
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import recycler.updateModels

class VisitEditActivity : CommonActivity<PromotionActivityEditVisitBinding>(),
    VisitListener {

    /**
     * Scoped to this activity, so the loaded items and visitId survive configuration changes.
     */
    private val viewModel: VisitEditVm by lazy {
        ViewModelProvider(this)[VisitEditVm::class.java]
    }

    /**
     * Created and attached on first use, which happens when initIntentData hands its binder to the
     * RecyclerView setup.
     */
    private val editBind: EditBind by lazy {
        EditBind().also {
            it.attach(this)
        }
    }

    companion object Launcher {
        /**
         * The id must be non-zero, because initView finishes the screen at once when it is 0 or
         * missing.
         */
        fun start(context: Context, id: Int) {
            val intent = Intent(context, VisitEditActivity::class.java).also {
                it.putExtra("id", id)
            }
            context.startActivity(intent)
        }
    }


    /**
     * LiveData sets its value before it notifies observers, so isValid already sees the new list
     * when the title is chosen.
     */
    private fun showRecords(list: List<Any?>?) {
        resetPageState()
        binding.rvClock.updateModels(list)
        titleBar.setCenterText(if (isValid()) "编辑拜访打卡记录" else "拜访详情")
    }

    // 找到列表中最后一个 T 类型的条目并交给 block 处理
    private inline fun <reified T : VisitClockItem> updateAdapterItem(block: (BindingAdapter, T) -> Unit) {
        // If the adapter is not a BindingAdapter or has no models yet, the update is silently
        // dropped.
        val bda = binding.rvClock.adapter as? BindingAdapter ?: return
        val data = bda.models ?: return
        // Only the last item of type T is touched. With two VisitDetailImg rows, for example, a
        // new photo goes to the second one.
        val action = data.findLast { it is T } as? T ?: return
        block(bda, action)
    }

    /**
     * Resets the chosen branch on the last VisitClientItem2. Both save and submit call this when
     * the server reports 100003.
     */
    private val clearCallback: () -> Unit = {
        updateAdapterItem<VisitClientItem2> { bda, action ->
            action.branch = null
            val indexOf = bda.models!!.indexOf(action)
            bda.notifyItemChanged(indexOf)
        }
    }

    /**
     * This is registered in a property initializer, so registration happens during construction,
     * before the activity starts, as the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onBranchResult)

    /**
     * Cancelled results, and results without a "branch" extra, leave the list unchanged.
     */
    private fun onBranchResult(it: ActivityResult) {
        if (it.resultCode != RESULT_OK) return
        val branch: ClientBranch = it.data?.getParcelableExtra("branch") ?: return
        updateAdapterItem<VisitClientItem2> { bda, action ->
            action.branch = branch
            val indexOf = bda.models!!.indexOf(action)
            bda.notifyItemChanged(indexOf)
        }
    }


    /**
     * The steps run in a fixed order: the app's own image-permission prompt with its rationale,
     * then the CAMERA permission, then a camera capture through the compress engine. Nothing
     * happens if any permission is refused.
     */
    override fun onConfirm() {
        requestImagePermission(
            "${AppUtils.getAppName()}需要访问您的相机，拍摄当前环境完成拜访打卡记录"
        ) {
            PermissionRequest.with(this)
                .permission("android.permission.CAMERA")
                .request { _, allGranted ->
                    if (allGranted) {
                        PictureSelector.create(this)
                            .openCamera(SelectMimeType.ofImage())
                            .setCompressEngine(ImageCompressEngine())
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                                    // Only the first captured media is used, and an empty or null
                                    // result is ignored.
                                    val it = result?.firstOrNull() ?: return
                                    updateAdapterItem<VisitDetailImg> { bda, action ->
                                        LogUtils.d("onResult: ${action.imgs.size}")
                                        action.addPhoto(it.availablePath)
                                        LogUtils.d("onResult: ${action.imgs.size}")
                                        val indexOf = bda.models!!.indexOf(action)
                                        bda.notifyItemChanged(indexOf)
                                    }
                                }

                                // A cancelled capture leaves the photo list unchanged.
                                override fun onCancel() {

                                }

                            })
                    }
                }
        }

    }

    override fun apply() {
        // The submit request runs from this pop's onCancel handler. The pop shows the placeholder,
        // dismisses itself and then calls applyVisit.
        showConfirmPop {
            message = "提交后将不可修改，是否确认提交?"
            onCancel = {
                showPlaceHolder()
                it.dismiss()
                viewModel.applyVisit { b: Boolean, errorMsg: String ->
                    resetPageState()
                    // On success the record list is told to refresh and this screen closes. Error
                    // "100003" clears the branch. Any other non-empty message is shown in a pop
                    // with a single "知道了" button. An empty message on failure only resets the page
                    // state.
                    when {
                        b -> {
                            post("refreshRecords")
                            finish()
                        }

                        errorMsg == "100003" -> clearCallback.invoke()
                        errorMsg.isNotEmpty() -> {
                            showConfirmPop {
                                message = errorMsg
                                cancelText = null
                                confirmText = "知道了"
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the branch chooser, and its result comes back through onBranchResult.
     */
    override fun onDismiss() {
        resultLauncher.launch(Intent(this, VisitCustomerActivity::class.java))
    }

    /**
     * The fetched options whose value matches an entry in b, the current selection, are pre-marked
     * as selected. The picker's result then replaces the items of the last FocusItem.
     */
    override fun setFocusItems(b: List<CustomerFocusItem>?) {
        showPlaceHolder()
        viewModel.queryCustomerFocus { list: List<CustomerFocusItem> ->
            resetPageState()
            b?.let {
                for (focus in it) {
                    list.find { it.value == focus.value }?.isSelect =
                        true
                }
            }
            PopCustomerFocus.show(this, list) {
                updateAdapterItem<FocusItem> { bda, action ->
                    action.items = it
                    val indexOf = bda.models!!.indexOf(action)
                    bda.notifyItemChanged(indexOf)
                }
            }
        }
    }

    /**
     * This works the same way as setFocusItems, but for target options and the last TargetItem.
     */
    override fun setTargets(b: List<TargetEntity>?) {
        showPlaceHolder()
        viewModel.queryTargetList { d: List<TargetEntity> ->
            resetPageState()
            b?.let {
                for (target in it) {
                    d.find { it.value == target.value }?.isSelect = true
                }
            }
            PopTarget.show(this, d) {
                updateAdapterItem<TargetItem> { bda, action ->
                    action.targets = it
                    val indexOf = bda.models!!.indexOf(action)
                    bda.notifyItemChanged(indexOf)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?, extras: Bundle?) {
        // If the extras are missing, getInt defaults to 0 and the screen closes before any request
        // is made.
        val id = extras?.getInt("id") ?: 0
        if (id == 0) {
            finish()
            return
        }
        // visitId must be set before getVisitDetail runs, since the detail request is made for
        // that id.
        viewModel.visitId = id
        viewModel.getVisitDetail()
        viewModel.itemsLiveData.observe(this) {
            showRecords(it)
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?, extras: Bundle?) {
        // Gives the list a linear layout and the item binder from EditBind.
        binding.rvClock.linear().setup(editBind.onBind())

        // The placeholder stays up until showRecords resets the page state.
        showPlaceHolder()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        // For request code 1000 the "resultStr" extra is parsed as JSON into a VisitCsoItem and
        // stored on the last VisitCsoItemHolder. Gson throws on malformed JSON, and an empty
        // string is skipped.
        when (requestCode) {
            1000 -> {
                val result = data?.getStringExtra("resultStr") ?: ""
                if (result.isNotEmpty()) {
                    val json = Gson().fromJson(result, VisitCsoItem::class.java)
                    val bda = binding.rvClock.adapter as? BindingAdapter ?: return
                    val data = bda.models ?: return
                    val action = data.findLast { it is VisitCsoItemHolder } ?: return
                    (action as VisitCsoItemHolder).cso = json
                    val indexOf = bda.models!!.indexOf(action)
                    bda.notifyItemChanged(indexOf)
                }
            }
            else -> {}
        }
    }

    /**
     * Returns false before the first list arrives, because the value is still null then.
     */
    override fun isValid(): Boolean {
        // 列表最后一项为 EmptyItem 时可编辑
        return viewModel.itemsLiveData.value?.lastOrNull() is EmptyItem
    }

    /**
     * Unlike apply, this path keeps the screen open on success and reads the numeric errorCode
     * instead of a message string.
     */
    override fun onRefresh() {
        showPlaceHolder()
        viewModel.save { b: Boolean ->
            resetPageState()
            when {
                b -> post("refreshRecords")
                viewModel.errorCode == 100003 -> clearCallback.invoke()
            }
        }
    }

    override fun isTitleBarEnabled(): Boolean {

        return true
    }

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        titleBar.setLeftIcon {
            onBackClicked(it)
        }
        // The close icon jumps to the main screen route, and the back icon only finishes this
        // screen.
        titleBar.setRightIcon(R.drawable.common_ic_black_close) {
            onHomeClicked(it)
        }

    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onHomeClicked(view: View) {
        jump("/mainGroup/MainActivity")
    }

    /**
     * Opens the CSO screen for the visit currently loaded.
     */
    override fun showDialog() {
        VisitCSOActivity.start(this, viewModel.visitId)
    }


}
