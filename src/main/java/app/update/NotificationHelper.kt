/*
 * Builds and posts a download-progress notification whose custom layout shows a percentage text
 * and a progress bar out of 100. Each build creates the channel again (on Android O and later) and
 * a fresh builder, then fills the shared RemoteViews with the given value. updateProgress posts
 * only when the value rises, always under notification id 1, and removes that notification once
 * 100 is reached.
 */
package app.update

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import cn.garvovia.hms.galtatix.user.R

internal class NotificationHelper(val context: Context) {

    private val channelId = "downloadNotification"

    private val notificationManager: NotificationManager

    /**
     * A single RemoteViews instance is shared and overwritten by every build.
     */
    private val remoteViews by lazy { RemoteViews(context.packageName, R.layout.service_download) }

    private lateinit var builder: NotificationCompat.Builder

    /**
     * The last posted percentage; because it starts at 0, a first call with 0 posts nothing.
     */
    private var progress = 0

    init {
        notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * The receiver Int is the percentage; for example, 42 sets the bar to 42 of 100 and writes 42
     * followed by % into the text view.
     */
    private fun Int.buildNotification(): Notification {
        remoteViews.setTextViewText(R.id.tv_download_progress, "下载${this}%")
        remoteViews.setProgressBar(R.id.pb_down_progress, 100, this, false)
        createBuilder().setCustomContentView(remoteViews)
        builder.setAutoCancel(true)
        return builder.build()
    }

    private fun createBuilder(): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "channel_name",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            notificationManager.createNotificationChannel(channel)
        }

        builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(R.mipmap.ic_logo)
        return builder
    }

    /**
     * Notification for the foreground service, showing the given percentage.
     */
    @JvmName("buildProgressNotification")
    fun buildNotification(progress: Int): Notification = progress.buildNotification()

    fun updateProgress(progress: Int) {
        // Equal or lower values are dropped; after 50 has been posted, a call with 40 or 50
        // returns at once.
        if (this.progress >= progress) return
        this.progress = progress
        val notification = progress.buildNotification()
        notificationManager.notify(1, notification)
        // At 100 the notification is posted and then cancelled straight away.
        if (progress == 100) notificationManager.cancel(1)
    }
}
