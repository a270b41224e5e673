package app.network4

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import toast.ToastUtil

/**
 * 接口错误拦截器，401 时提示并跳转登录页
 */
class AppErrorInterceptor : BaseErrorInterceptor() {
    override fun onApiError(code: Int, msg: String) {
        when (code) {
            ResultCodes.CODE_UNAUTHORIZED -> {
                ToastUtil.show(msg)
                // Every 401 shows the toast, but while redirecting is true (until a new session's
                // token is set), later 401s skip the jump to the login page.
                if (redirecting) return
                redirecting = true
                ARouter.getInstance()
                    .build("/userGroup/LoginActivity")
                    .with(Bundle().apply { putString("code", code.toString()) })
                    .navigation()
            }
        }
    }

    companion object {
        // 防止重复跳转登录页
        @Volatile
        var redirecting = false
    }
}
