/*
 * Context extensions that request runtime permissions through XXPermissions. Most hand the
 * caller's OnPermissionCallback straight to the library. The image helpers pick READ_MEDIA_IMAGES
 * on Android 13 and above, and READ_EXTERNAL_STORAGE below it. Location works differently: it
 * keeps a flag in store that decides whether an explanation dialog comes first. Its result passes
 * through requestPermissionsWithCallback, which turns the library callbacks into one of the
 * RESULT_* codes, and then into a Boolean for the caller.
 */
package permission

import android.Manifest
import android.content.Context
import android.os.Build
import cn.welvebex.hms.ui.pop.showConfirmPop
import com.blankj.utilcode.util.AppUtils
import app.storage.store
import app.util.isTrue
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

const val MANAGE_STORAGE_PERMISSION = "android.permission.MANAGE_EXTERNAL_STORAGE"

/**
 * These codes are what requestPermissionsWithCallback passes to its block.
 */
const val RESULT_GRANTED = 1

const val RESULT_DENIED = 3

const val RESULT_DENIED_FOREVER = 4

/** 权限申请: 是否同意定位权限 */
fun Context.requestLocationPermission(agreeBlock: (Boolean) -> Unit) {
    // The stored flag defaults to 0. When isTrue() holds for it, the dialog is skipped and the
    // system request runs directly.
    val askState = store.decodeInt("isAskLocationPermission", 0)
    // Only RESULT_GRANTED maps to true. Both denial codes, including a denial with the all flag
    // set, map to false.
    val permissionBlock = { status: Int ->
        if (status == RESULT_GRANTED) {
            agreeBlock(true)
        } else {
            agreeBlock(false)
        }
    }
    // Both location permissions go into one request, so the all flags in the callback refer to the
    // pair together.
    val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )
    if (askState.isTrue()) {
        requestPermissionsWithCallback(
            context = this,
            permissions = permissions,
            block = permissionBlock,
        )
    } else {
        showConfirmPop {
            message = ("${AppUtils.getAppName()}将访问您的位置，请允许授权。若不允许，您将无法使用协访打卡、编辑服务凭证等功能。")
            confirmText = ("同意")
            // onCancel stores 1, so later calls skip the dialog, and then it runs the system
            // request. onConfirm stores 0 and only dismisses, so agreeBlock is not called and the
            // dialog shows again on the next call.
            onCancel = {
                store.encode("isAskLocationPermission", 1)
                requestPermissionsWithCallback(
                    context = this@requestLocationPermission,
                    permissions = permissions,
                    block = permissionBlock,
                )
                it.dismiss()
            }
            cancelText = ("拒绝")
            onConfirm = {
                store.encode("isAskLocationPermission", 0)
                it.dismiss()
            }
        }
    }
}

/** 申请摄像头权限 */
fun Context.requestCameraPermission(onPermissionCallback: OnPermissionCallback) {
    // Each helper from here builds a fresh request and passes the caller's callback unchanged.
    // Results reach the caller only through that callback.
    XXPermissions.with(this)
        .permission(Manifest.permission.CAMERA)
        .request(onPermissionCallback)
}

/** 申请图像和摄像头权限 */
fun Context.requestImageAndCameraPermission(onPermissionCallback: OnPermissionCallback) {
    // Android 13 and later ask for READ_MEDIA_IMAGES, older versions for READ_EXTERNAL_STORAGE.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
    } else {
        listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }
    XXPermissions.with(this)
        .permission(permissions)
        .request(onPermissionCallback)
}

/** 申请写入存储权限 */
fun Context.requestWriteStoragePermission(onPermissionCallback: OnPermissionCallback) {
    XXPermissions.with(this)
        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .request(onPermissionCallback)
}

/** 申请管理全部文件权限 */
fun Context.requestManageStoragePermission(onPermissionCallback: OnPermissionCallback) {
    XXPermissions.with(this)
        .permission(MANAGE_STORAGE_PERMISSION)
        .request(onPermissionCallback)
}

/** 申请读取图像权限 */
fun Context.requestImagePermission(onPermissionCallback: OnPermissionCallback) {
    XXPermissions.with(this)
        .permission(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            },
        )
        .request(onPermissionCallback)
}

/** 申请通知栏权限 */
fun Context.requestNotificationPermission(onPermissionCallback: OnPermissionCallback) {
    XXPermissions.with(this)
        .permission("android.permission.NOTIFICATION_SERVICE")
        .request(onPermissionCallback)
}

/** 申请方法 */
private fun requestPermissionsWithCallback(
    context: Context,
    permissions: Array<String>,
    block: (Int) -> Unit,
) {
    // The array is spread into the vararg permission call.
    XXPermissions.with(context)
        .permission(*permissions)
        .request(object : OnPermissionCallback {
            // With all set, onDenied yields RESULT_DENIED_FOREVER; otherwise RESULT_DENIED.
            override fun onDenied(permissions: List<String>, all: Boolean) {
                block(if (all) RESULT_DENIED_FOREVER else RESULT_DENIED)
            }

            // Only onGranted with all set yields RESULT_GRANTED; a partial grant is reported as
            // RESULT_DENIED.
            override fun onGranted(permissions: List<String>, all: Boolean) {
                block(if (all) RESULT_GRANTED else RESULT_DENIED)
            }
        })
}
