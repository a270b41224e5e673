// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served here): collects the
// permissions and requests them through the served PermissionX library.
package com.hjq.permissions

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

class XXPermissions private constructor(private val context: Context) {

    private val permissions = mutableListOf<String>()

    fun permission(permission: String): XXPermissions {
        permissions.add(permission)
        return this
    }

    fun permission(vararg permissions: String): XXPermissions {
        this.permissions.addAll(permissions)
        return this
    }

    fun permission(permissions: List<String>): XXPermissions {
        this.permissions.addAll(permissions)
        return this
    }

    fun request(callback: OnPermissionCallback) {
        val activity = findActivity(context)
        if (activity == null) {
            callback.onDenied(permissions, false)
            return
        }
        PermissionX.init(activity).permissions(permissions).request { allGranted, granted, denied ->
            if (granted.isNotEmpty()) {
                callback.onGranted(granted, allGranted)
            }
            if (!allGranted) {
                // doNotAskAgain is always false here, whereas XXPermissions sets it when a
                // permission has been denied permanently.
                callback.onDenied(denied, false)
            }
        }
    }

    private fun findActivity(context: Context): FragmentActivity? {
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is FragmentActivity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }

    companion object {
        @JvmStatic
        fun with(context: Context): XXPermissions = XXPermissions(context)
    }
}
