package cn.garvovia.hms.galtatix.usr.dialog

import android.content.Context
import android.graphics.Color
import android.view.View

import cn.garvovia.hms.galtatix.api.model.bean.UpdateEntity
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.UsrDialogUpdateBinding

import com.lxj.xpopup.core.CenterPopupView

import d5.a_2

import eb.b_2.b_3

import r5.b_2

import app.shape.c_2

class UpdateDialog internal constructor(context: Context) : CenterPopupView(context) {

    private var entity: UpdateEntity? = null

    /**
     * 监听开始决定跟新按钮后的操作
     */
    private var onConfirm: (() -> Unit)? = null


    override fun getImplLayoutId(): Int = R.layout.usr_dialog_update

    override fun E() {
        super.E()
        // Dialog without an entity dismisses immediately instead of showing empty content.
        if (entity == null) {
            o()
            return
        }
        entity!!.let {
            // Second layout pass after the content is set, so the popup measures with final text.
            binding.root.post {
                // 布局完成后再请求一次重新布局
                binding.root.requestLayout()
            }
            binding.llRoot.background =
                c_2.a.a().b(b_2.a(12)).i(Color.WHITE).a()
            if (isForceUpdate()) {
                binding.btCancel.visibility = View.GONE
                binding.vLine.visibility = View.GONE
            }
            binding.tvTitle.text = "${it.version()} ${it.getTitle()}"
            binding.tvContent.text = it.getUpdated_content().takeIf {
                it.isEmpty().not()
            } ?: "暂无更新内容"
            // Skipped version is stored under a key including the version string; show() checks
            // the same key.
            binding.btCancel.setOnClickListener { _ ->
                //非强制升级时保存跳过的版本号
                w4.a_2.a().H("isSkipVersion-${it.version()}", 1)
                o()
            }
            binding.btUpdate.setOnClickListener {
                // Callback runs only for an http/https link whose path before "?" ends in ".apk";
                // otherwise an error is shown.
                if (isValidLink(entity?.getDownload_link())) {
                    onConfirm?.invoke()
                }
                // Forced updates keep the dialog open after pressing update, so the user cannot
                // proceed without updating.
                if (isForceUpdate().not()) {
                    o()
                }
            }
        }
    }

    /**
     * 判读是否为有效的http链接
     */
    private fun isValidLink(link: String?): Boolean {
        when {
            link.isNullOrEmpty() -> a_2.e("不是有效 http/https 链接")
            link.startsWith("http://").not() && link.startsWith("https://").not() -> {
                a_2.e("不是有效 http/https 链接")
            }
            link.split("?").first().endsWith(".apk").not() -> a_2.e("不是有效 http/https 链接")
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
            // Nothing is shown unless needUpdateV2 reports an update.
            if (updateEntity.needUpdateV2().not()) {
                return
            }
            val version = updateEntity.version()
            // A skipped version is suppressed unless ignoreSkipped is set or the update is forced.
            if (!ignoreSkipped && (w4.a_2.a()
                    .p("isSkipVersion-$version", 0) == 1 && !updateEntity.needForceUpdate())
            ) {
                return //标记为跳过的话，就直接不再弹出升级对话框了
            }
            val updateDialog = UpdateDialog(context)
            updateDialog.entity = updateEntity
            updateDialog.onConfirm = onConfirm
            b_3(context)
                .M(!updateEntity.needForceUpdate())
                .N(false)
                .r(updateDialog)
                .K()
        }
    }
}
