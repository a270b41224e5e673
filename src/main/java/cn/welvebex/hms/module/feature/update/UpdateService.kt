/*
 * Bound service that downloads an update package and asks for it to be installed. onBind takes the
 * download link from the intent extras and goes foreground with a progress notification. The
 * caller then uses UpdateBinder.startDownload, whose callbacks forward progress to every
 * registered ProgressListener and to the notification. Listeners get 101 after a successful
 * download or -1 on failure, and the service stops itself in both cases.
 */
package cn.welvebex.hms.module.feature.update

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.blankj.utilcode.util.LogUtils
import java.io.File
import app.update.NotificationHelper
import app.download.ApkDownloader

class UpdateService : Service() {

    companion object {
        const val DOWNLOAD_LINK_KEY = "downloadLink"
    }

    private var notifier: NotificationHelper? = null

    private var downloadLink: String? = null


    /**
     * 监听器列表
     */
    private val listenerList: MutableList<ProgressListener> by lazy { arrayListOf() }

    private lateinit var mBinder: UpdateBinder

    inner class UpdateBinder : Binder() {

        fun clearListeners() {
            listenerList.clear()
        }

        fun installApk(apk: File) {
            ApkDownloader.install(this@UpdateService, apk)
        }

        /**
         * 下载安装包
         */
        fun startDownload(listener: ProgressListener? = null) {
            // The listener is added before the link check, so it stays registered even when no
            // download starts; listeners pile up across calls until clearListeners.
            listener?.let {
                listenerList.add(it)
            }
            val dl = downloadLink
            // A null or empty link, e.g. when onBind saw no extras, means nothing downloads and no
            // callback fires.
            if (dl.isNullOrEmpty()) {
                return
            }
            ApkDownloader.download(dl, "welvebex.apk") {
                setOnProgress { progress, total ->
                    for (progressListener in listenerList) {
                        progressListener.onProgress(progress)
                    }
                    updateProgress(progress)
                }
                setOnSuccess { apk ->
                    notifier?.updateProgress(100)
                    installApk(apk)
                    // 101 lies outside the 0–100 progress range and marks completion.
                    for (progressListener in listenerList) {
                        progressListener.onProgress(101)
                    }
                    stopSelf()
                }
                setOnFailure {
                    it.printStackTrace()
                    for (progressListener in listenerList) {
                        progressListener.onProgress(-1)
                    }
                    stopSelf()
                }
            }
        }
    }

    /**
     * 监听器
     */
    fun interface ProgressListener {
        fun onProgress(progress: Int)
    }

    /**
     * 开始前台服务
     */
    private fun startForegroundNotification() {
        // Keeps the helper so later updates refresh notification 1; before this runs, notifier is
        // null and progress updates are skipped.
        startForeground(1, NotificationHelper(this).also { notifier = it }.buildNotification(0))
    }

    /**
     * 更新进度
     */
    private fun updateProgress(progress: Int) {
        notifier?.updateProgress(progress)
    }

    override fun onBind(intent: Intent?): IBinder? {
        intent?.let {
            val extras = it.extras
            // Only an intent with extras sets the link and starts the foreground notification;
            // without extras any earlier link stays.
            extras?.let { bd ->
                downloadLink = bd.getString(DOWNLOAD_LINK_KEY)
                startForegroundNotification()
            }
        }
        LogUtils.d("onBind")
        return mBinder
    }

    override fun onCreate() {
        super.onCreate()
        if (!::mBinder.isInitialized) {
            mBinder = UpdateBinder()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)

    }
}
