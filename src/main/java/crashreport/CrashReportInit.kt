/*
 * Starts Bugly crash reporting for an application with a caller-supplied app id and a user
 * strategy built from that application.
 */
package crashreport

import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.tencent.bugly.crashreport.CrashReport

object CrashReportInit {

    fun initCrashReport(context: Application, buglyAppId: String) {
        val startUserStrategy: CrashReport.UserStrategy = CrashReport.UserStrategy(context)
        // The value from ProcessUtils.isMainProcess() is passed to Bugly as the upload process and logged.
        val uploadProcess = ProcessUtils.isMainProcess()
        startUserStrategy.setUploadProcess(uploadProcess)
        LogUtils.d("当前为上报进程:$uploadProcess")
        // AppUtils.isAppDebug() is passed as Bugly's debug flag, so debuggable builds start Bugly
        // in its debug mode.
        CrashReport.initCrashReport(context, buglyAppId, AppUtils.isAppDebug(), startUserStrategy)
    }

}
