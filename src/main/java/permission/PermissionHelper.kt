package permission

import android.Manifest
import android.content.Context
import android.os.Build
import cn.welvebex.hms.ui.pop.showConfirmPop
import com.blankj.utilcode.util.AppUtils
import lg.v_2
import lg.w_2
import storage.SpUtils
import ua.h_2
import ua.o0_2
import util.IntUtils

const val MANAGE_STORAGE_PERMISSION = "android.permission.MANAGE_EXTERNAL_STORAGE"

const val RESULT_GRANTED = 1

const val RESULT_DENIED = 3

const val RESULT_DENIED_FOREVER = 4

/** 权限申请: 是否同意定位权限 */
fun Context.requestLocationPermission(agreeBlock: (Boolean) -> Unit) {
    // 0 means the explanation dialog is shown first; 1 means the system request is made straight
    // away.
    val askState = SpUtils.getInstance().getInt("isAskLocationPermission", 0)
    // Only RESULT_GRANTED counts as agreement; both denied results map to false.
    val permissionBlock = { status: Int ->
        if (status == RESULT_GRANTED) {
            agreeBlock(true)
        } else {
            agreeBlock(false)
        }
    }
    val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )
    // Once the stored value is 1, the dialog is skipped on later calls.
    if (IntUtils.toBoolean(askState)) {
        requestPermissionsWithCallback(
            context = this,
            permissions = permissions,
            block = permissionBlock,
        )
    } else {
        showConfirmPop {
            setMessage("${AppUtils.getAppName()}将访问您的位置，请允许授权。若不允许，您将无法使用协访打卡、编辑服务凭证等功能。")
            setConfirmText("同意")
            setOnCancel {
                // The flag is saved before the request, so later calls go straight to the system
                // prompt.
                SpUtils.getInstance().putInt("isAskLocationPermission", 1)
                requestPermissionsWithCallback(
                    context = this@requestLocationPermission,
                    permissions = permissions,
                    block = permissionBlock,
                )
                it.o()
            }
            setCancelText("拒绝")
            setOnConfirm {
                // Storing 0 keeps the dialog coming back next time, and no permission is
                // requested.
                SpUtils.getInstance().putInt("isAskLocationPermission", 0)
                it.o()
            }
        }
    }
}

/** 申请摄像头权限 */
fun Context.requestCameraPermission(onPermissionCallback: h_2) {
    o0_2.b0(this)
        .p(Manifest.permission.CAMERA)
        .t(onPermissionCallback)
}

/** 申请图像和摄像头权限 */
fun Context.requestImageAndCameraPermission(onPermissionCallback: h_2) {
    // Both branches build a list that is never used; the request below always names
    // READ_EXTERNAL_STORAGE and CAMERA.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        w_2.L(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
    } else {
        w_2.L(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }
    o0_2.b0(this)
        .q(w_2.L(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA))
        .t(onPermissionCallback)
}

/** 申请写入存储权限 */
fun Context.requestWriteStoragePermission(onPermissionCallback: h_2) {
    o0_2.b0(this)
        .p(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .t(onPermissionCallback)
}

/** 申请管理全部文件权限 */
fun Context.requestManageStoragePermission(onPermissionCallback: h_2) {
    o0_2.b0(this)
        .p(MANAGE_STORAGE_PERMISSION)
        .t(onPermissionCallback)
}

/** 申请读取图像权限 */
fun Context.requestImagePermission(onPermissionCallback: h_2) {
    o0_2.b0(this)
        .q(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                v_2.k(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                v_2.k(Manifest.permission.READ_EXTERNAL_STORAGE)
            },
        )
        .t(onPermissionCallback)
}

/** 申请通知栏权限 */
fun Context.requestNotificationPermission(onPermissionCallback: h_2) {
    o0_2.b0(this)
        .p("android.permission.NOTIFICATION_SERVICE")
        .t(onPermissionCallback)
}

/** 申请方法 */
private fun requestPermissionsWithCallback(
    context: Context,
    permissions: Array<String>,
    block: (Int) -> Unit,
) {
    o0_2.b0(context)
        .r(*permissions)
        .t(object : h_2 {
            // With all set, a yields RESULT_DENIED_FOREVER; otherwise RESULT_DENIED.
            override fun a(permissions: List<String>, all: Boolean) {
                block(if (all) RESULT_DENIED_FOREVER else RESULT_DENIED)
            }

            // Only b with all set yields RESULT_GRANTED; a partial grant is reported as
            // RESULT_DENIED.
            override fun b(permissions: List<String>, all: Boolean) {
                block(if (all) RESULT_GRANTED else RESULT_DENIED)
            }
        })
}
