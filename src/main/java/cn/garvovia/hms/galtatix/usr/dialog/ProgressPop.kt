/*
 * Shows a centred popup that binds UpdateService with the APK link and mirrors its download
 * progress in a circle and a text label. onCreate starts the binding. The ServiceConnection stores
 * the binder and registers the progress callback, and dismiss releases the listener and unbinds.
 * The callback reports -1 for an error, 101 for completion and any other value as a percentage.
 */
package cn.garvovia.hms.galtatix.usr.dialog

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.TypedValue

import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PopProgressbarBinding
import cn.welvebex.hms.module.feature.update.UpdateService

import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.core.CenterPopupView

import com.lxj.xpopup.XPopup
class ProgressPop internal constructor(
    context: Context,
    val apkUrl: String?,
) : CenterPopupView(context) {

    private var progress = 0
    private var downloadService: UpdateService.UpdateBinder? = null
    private var serviceBound = false

    /**
     * 监控进度变化
     */
    private fun observeProgress() {
        downloadService?.startDownload {
            // Repeated values are dropped; because progress starts at 0, a first report of 0
            // leaves the label unchanged.
            if (progress == it) {
                return@startDownload
            }
            progress = it
            when (progress) {
                -1 -> { //出错了，提示
                    binding.progressText.text = "下载出错"
                }
                101 -> { //完成后提示
                    binding.progressText.text = "完成"
                    binding.progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    // The short delay lets the completion text show before dismiss also unbinds
                    // the service.
                    postDelayed({ dismiss() }, 300)
                }
                else -> {
                    // For a value of 45, this sets the circle to 0.45 and the label to 45%.
                    binding.progressCircle.setSmoothPercent(progress / 100f)
                    binding.progressText.text = "$progress%"
                }
            }
        }
    }

    /**
     * 开启下载服务
     */
    override fun onCreate() {
        super.onCreate()
        // With a null or empty link, no service is bound, serviceBound stays false and dismiss
        // skips unbinding.
        if (!apkUrl.isNullOrEmpty()) {
            val intent = Intent(context, UpdateService::class.java)
            intent.putExtra("downloadLink", apkUrl)
            LogUtils.e("downloadUrl:$apkUrl")
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    private var connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            downloadService = service as UpdateService.UpdateBinder?
            observeProgress()
            serviceBound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {

        }
    }

    override fun getImplLayoutId(): Int = R.layout.pop_progressbar

    override fun dismiss() {
        super.dismiss()
        // The flag means unbinding happens only once per binding, even if dismiss is called again.
        if (serviceBound) {
            downloadService?.clearListeners()
            downloadService = null
            serviceBound = false
            context.unbindService(connection)
        }
    }

    private val binding by lazy {
        PopProgressbarBinding.bind(popupImplView)
    }

    companion object {

        /**
         * When forced is true, back press and outside touch cannot close the popup; within this
         * class, only the completion value dismisses it.
         */
        fun show(context: Context, forced: Boolean = false, apkUrl: String? = "") {
            val pop = ProgressPop(context, apkUrl)
            XPopup.Builder(context)
                .dismissOnBackPressed(!forced)
                .dismissOnTouchOutside(!forced).asCustom(pop).show()
        }
    }
}
