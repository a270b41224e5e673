/*
 * Presents an update prompt for an UpdateEntity, with an update button and, for non-forced
 * updates, a cancel button. show() first decides whether the dialog appears at all. It then hands
 * the entity and the confirm callback to the dialog, and onCreate reads them to fill the views.
 * Cancelling stores a per-version skip flag in SPUtils that later show() calls check. Updating
 * runs the callback only for a link that passes isValidLink.
 */
package cn.garvovia.hms.galtatix.usr.dialog

import android.content.Context
import android.graphics.Color
import android.view.View

import cn.garvovia.hms.galtatix.api.model.bean.UpdateEntity
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.UsrDialogUpdateBinding

import com.lxj.xpopup.core.CenterPopupView

import toast.ToastUtil
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.XPopup
import app.display.dp
import app.shape.ShapeFactory
class UpdateDialog internal constructor(context: Context) : CenterPopupView(context) {

    private var entity: UpdateEntity? = null

    /**
     * 监听开始决定跟新按钮后的操作
     */
    private var onConfirm: (() -> Unit)? = null


    override fun getImplLayoutId(): Int = R.layout.usr_dialog_update

    override fun onCreate() {
        super.onCreate()
        // Without an entity there is nothing to display, so the dialog closes at once.
        if (entity == null) {
            dismiss()
            return
        }
        entity!!.let {
            binding.root.post {
                // 布局完成后再请求一次重新布局
                binding.root.requestLayout()
            }
            binding.llRoot.background =
                ShapeFactory.newBuilder().cornerRadius(12.dp).solidColor(Color.WHITE).build()
            if (isForceUpdate()) {
                binding.btCancel.visibility = View.GONE
                binding.vLine.visibility = View.GONE
            }
            binding.tvTitle.text = "${it.version()} ${it.getTitle()}"
            binding.tvContent.text = it.getUpdated_content().takeIf {
                it.isEmpty().not()
            } ?: "暂无更新内容"
            // Here it still refers to the entity because the click parameter is named _, so the
            // key matches the isSkipVersion- key that show() reads.
            binding.btCancel.setOnClickListener { _ ->
                //非强制升级时保存跳过的版本号
                SPUtils.getInstance().put("isSkipVersion-${it.version()}", 1)
                dismiss()
            }
            // A forced dialog stays open after the click, even when the link is rejected.
            binding.btUpdate.setOnClickListener {
                if (isValidLink(entity?.getDownload_link())) {
                    onConfirm?.invoke()
                }
                if (isForceUpdate().not()) {
                    dismiss()
                }
            }
        }
    }

    /**
     * 判读是否为有效的http链接
     */
    private fun isValidLink(link: String?): Boolean {
        // Only the part before the first ? must end in .apk, so a query string after the file name
        // is allowed; every failing case shows the same toast and falls through to return false.
        when {
            link.isNullOrEmpty() -> ToastUtil.e("不是有效 http/https 链接")
            link.startsWith("http://").not() && link.startsWith("https://").not() -> {
                ToastUtil.e("不是有效 http/https 链接")
            }
            link.split("?").first().endsWith(".apk").not() -> ToastUtil.e("不是有效 http/https 链接")
            else -> return true
        }
        return false
    }

    private fun isForceUpdate() = entity?.needForceUpdate() == true

    private val binding by lazy {
        UsrDialogUpdateBinding.bind(this.popupImplView)
    }

    companion object {

        /**
         * @param onConfirm 是否升级的回调
         *        不回调的话则无升级操作，直接关闭提醒升级对话框
         * @param ignoreSkipped 忽略跳过版本的过滤、一直弹出升级对话框
         */
        fun show(
            context: Context,
            updateEntity: UpdateEntity,
            ignoreSkipped: Boolean = false,
            onConfirm: (() -> Unit)? = null,
        ) {
            if (updateEntity.needUpdateV2().not()) {
                return
            }
            val version = updateEntity.version()
            // A forced update is shown even when its version was marked as skipped.
            if (!ignoreSkipped && (SPUtils.getInstance()
                    .getInt("isSkipVersion-$version", 0) == 1 && !updateEntity.needForceUpdate())
            ) {
                return //标记为跳过的话，就直接不再弹出升级对话框了
            }
            val updateDialog = UpdateDialog(context)
            updateDialog.entity = updateEntity
            updateDialog.onConfirm = onConfirm
            // Outside taps never close the dialog; back press closes it only for non-forced
            // updates.
            XPopup.Builder(context)
                .dismissOnBackPressed(!updateEntity.needForceUpdate())
                .dismissOnTouchOutside(false)
                .asCustom(updateDialog)
                .show()
        }
    }
}
