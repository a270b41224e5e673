/*
 * Binds MainService as a ServiceConnection while also observing a lifecycle. On each resume it
 * binds using the owner as Context and runs the stored pendingActions. When the connection
 * arrives, it keeps the binder and reports the owner's class name and an area update. On destroy
 * it unbinds and drops the context.
 */
package cn.garvovia.hms.galtatix.main.feature.services

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 说明：UI层与后台服务绑定的连接
 * 功能：onResume时绑定服务，随生命周期释放绑定，保存和传递上下文
 */
class MainConnection : ServiceConnection, DefaultLifecycleObserver {

    var binder: MainService.LocalBinder? = null

    private var context: Context? = null

    private val pendingActions = mutableListOf<Runnable>()

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        context?.unbindService(this)
        context = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // If the owner is not a Context, context becomes null and nothing is bound.
        context = (owner as? Context)
        context?.bindService(
            Intent(context, MainService::class.java),
            this,
            Context.BIND_AUTO_CREATE
        )
        // 执行暂存的任务
        if (pendingActions.isNotEmpty()) {
            for (pendingAction in pendingActions) {
                pendingAction.run()
            }
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        binder = service as? MainService.LocalBinder
        reportContextToBinder()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Clearing the binder turns later binder?. calls into no-ops.
        binder = null
    }

    /**
     * 上报上下文和相关信息数据到后台服务
     */
    fun reportContextToBinder() {
        // Requires context to be set by onResume; if context is null, the !! throws.
        val from = context!!::class.java.simpleName
        binder?.requestProtocolUpdate(from)
        binder?.requestAreaUpdate()
    }
}
