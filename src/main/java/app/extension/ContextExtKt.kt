/*
 * Thin Context and Activity helpers that hand app info, keyboard, status bar and process checks to
 * AndroidUtilCode, and drive loading state on two page base classes. The loading helpers try a
 * safe cast to each base class in turn, so an activity of neither kind is left unchanged and one
 * of both kinds gets both calls.
 */
package app.extension

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog.AlertDialog
import app.util2.MarketUtils
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.common.R
import cn.welvebex.hms.common.activity.CommonActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ProcessUtils

/**
 * 获取应用版本
 */
fun Context.appVersionName(): String {
    return AppUtils.getAppVersionName()
}

/**
 * 获取应用版本号
 */
fun Context.appVersionCode(): Int {
    return AppUtils.getAppVersionCode()
}

/**
 * 获取应用名
 */
fun Context.appName(): String {
    return AppUtils.getAppName()
}

/**
 * 上下文转有依赖此FragmentActivity
 */
fun Context.findFragmentActivity(): FragmentActivity? {
    // Finds the activity behind this context and returns null when there is none or it is not a
    // FragmentActivity.
    return ActivityUtils.getActivityByContext(this) as? FragmentActivity
}

/**
 * 释放页面状态 比如：loading
 */
fun Activity.resetPageState() {
    (this as? CommonActivity<*>)?.getPlaceHolder()?.dismissDelayed()
    (this as? BaseActivityV1<*, *>)?.dismissLoading()
}

/**
 * 隐藏键盘
 */
fun Activity.hideKeyboard() {
    KeyboardUtils.hideSoftInput(this)
}

/**
 * ROM 沉浸式白底Icon
 * ROM两级开关需要
 */
fun Activity.setStatusBarDark(dark: Boolean) {
    BarUtils.setStatusBarLightMode(this, dark)
}

/**
 * 显示提示对话框
 */
@Deprecated("用统一的", replaceWith = ReplaceWith("showConfirmPop{}"))
fun Context.showConfirmDialog(
    title: String,
    content: String,
    posName: String = getString(R.string.common_dialog_menu_sure),
    posClick: View.OnClickListener = View.OnClickListener { dialog ->
    },
    negName: String = getString(R.string.common_dialog_menu_cancel),
    negClick: View.OnClickListener = View.OnClickListener { dialog ->
    }
): TextView {
    // The dialog is shown with cancelable off, and the negative button view is returned after
    // show() so callers can change it. The default button labels come from string resources and
    // the default listeners do nothing.
    return AlertDialog(this)
        .builder()
        .setTitle(title)
        .setContent(content)
        .setCancelable(false)
        .setPositiveButton(posName, posClick)
        .setNegativeButton(negName, negClick)
        .apply { show() }
        .negBtn
}

/**
 * 显示占位窗口，比如：loading
 */
fun Activity.showPlaceHolder() {
    (this as? CommonActivity<*>)?.getPlaceHolder()?.showLoading()
    (this as? BaseActivityV1<*, *>)?.showLoadingWithTimeout()
}

/**
 * 获取是否同意隐私协议
 */
fun Context.isAgreedPrivacy(): Boolean {

    return MarketUtils.launchMarket(this)

}

/**
 * ROM 沉浸式
 */
fun Activity.hideSystemBars() {
    BarUtils.transparentStatusBar(this)
}

/**
 * 是否是主进程
 */
fun Context.isMainProcess(): Boolean {
    // Application.getProcessName exists only from API 28. The main process is the one whose name
    // equals the package name, so a process named with a ":push" suffix returns false.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        this.packageName == Application.getProcessName()
    } else {
        ProcessUtils.isMainProcess()
    }
}
