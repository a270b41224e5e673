package crashreport

import android.app.Application
import com.blankj.utilcode.util.a1_2
import com.blankj.utilcode.util.d_2
import com.blankj.utilcode.util.k0_2
import com.tencent.bugly.crashreport.CrashReport

object CrashReportInit {

    fun initCrashReport(context: Application, buglyAppId: String) {
        val startUserStrategy: CrashReport.UserStrategy = CrashReport.UserStrategy(context)
        // The value from a1_2.g() is passed to Bugly as the upload process and logged.
        val uploadProcess = a1_2.g()
        startUserStrategy.setUploadProcess(uploadProcess)
        k0_2.F("当前为上报进程:$uploadProcess")
        // The strategy must be fully configured before this call, because Bugly reads it at init.
        CrashReport.initCrashReport(context, buglyAppId, d_2.J(), startUserStrategy)
    }

}
