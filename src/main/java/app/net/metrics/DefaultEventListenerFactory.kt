/*
 * Logs OkHttp call lifecycle events and stores DNS timestamps, response size and outcome in one
 * CallTiming per listener. The companion factory builds a fresh listener for each Call, so timing
 * is never shared between calls. callEnd or callFailed settles success, and each failure hook
 * writes its stack trace to errorMessage.
 */
package app.net.metrics

import com.blankj.utilcode.util.LogUtils

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol

class DefaultEventListenerFactory : EventListener() {

    /**
     * Read it after the call ends; each field holds the last value a hook wrote.
     */
    val timing = CallTiming()

    override fun callStart(call: Call) {
        super.callStart(call)
        LogUtils.d("callStart: ${call.request().url}")
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        // errorMessage is not cleared here, so text left by an earlier connectFailed can sit
        // beside success = true.
        timing.success = true
        LogUtils.d("callEnd: ${call.request().url}")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        timing.success = false
        timing.errorMessage = android.util.Log.getStackTraceString(ioe)
        LogUtils.d("HpdNet callFailed: ${timing.errorMessage}")
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        // Wall-clock millis, so dnsEnd minus dnsStart gives lookup time, e.g. 1040 - 1000 = 40 ms;
        // a second lookup on the same call overwrites both.
        timing.dnsStartTime = System.currentTimeMillis()
        LogUtils.d("dnsStart: $domainName")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        timing.dnsEndTime = System.currentTimeMillis()
        LogUtils.d("dnsEnd: $domainName")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        timing.errorMessage = android.util.Log.getStackTraceString(ioe)
        LogUtils.d("HpdNet connectFailed: ${timing.errorMessage}")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        timing.errorMessage = android.util.Log.getStackTraceString(ioe)
        LogUtils.d("HpdNet requestFailed: ${timing.errorMessage}")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        // Byte count that OkHttp reports once reading the response body finishes.
        timing.responseBytes = byteCount
        LogUtils.d("responseBodyEnd: ${call.request().url}")
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        timing.errorMessage = android.util.Log.getStackTraceString(ioe)
        LogUtils.d("HpdNet responseFailed: ${timing.errorMessage}")
    }

    /**
     * Register this factory rather than one instance, so each Call gets its own CallTiming.
     */
    companion object {
        /** 每个 Call 创建一个新的监听器 */
        @JvmStatic
        val factory: EventListener.Factory = EventListener.Factory { DefaultEventListenerFactory() }
    }

}
