/*
 * Builds a text log of each OkHttp call's events, each line stamped with the milliseconds since
 * callStart. A call that finishes normally reaches callEnd, which reports the whole log through
 * LogReporter.report. Once a failure event clears succeeded, every later event, the failing one
 * included, sends the current buffer through LogReporter.reportError and empties it. All of this
 * state lives in one instance, so the factory creates a new listener for every call.
 */
package net.lorrivex

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import logging.LogReporter
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class NetEventListener : EventListener() {

    private val metrics = CallMetrics()

    private var callStartNanos: Long = 0L

    /**
     * Buffer for the current call's events, emptied after each report.
     */
    private var log = StringBuilder()

    /**
     * Starts true, is set false by any failure callback and never goes back to true.
     */
    private var succeeded = true

    companion object {

        /**
         * OkHttp asks the factory once per call, so callStartNanos, log and succeeded never mix
         * two calls.
         */
        val factory: EventListener.Factory = EventListener.Factory { NetEventListener() }
    }


    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        logEvent("dnsStart: $domainName")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        logEvent("dnsEnd: $inetAddressList")
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        // Recorded before logging so the callStart line shows 0 ms.
        callStartNanos = System.nanoTime()

        logEvent("callStart: ${call.request()}")
    }

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        super.proxySelectEnd(call, url, proxies)
        logEvent("proxySelectEnd $proxies")
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        logEvent("connectEnd: $protocol")
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
        super.proxySelectStart(call, url)
        logEvent("proxySelectStart: $url")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        logEvent("connectionReleased")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        logEvent("connectStart: $inetSocketAddress proxy: $proxy")
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        logEvent("requestBodyStart")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        logEvent("requestBodyEnd: byteCount: $byteCount")
    }

    /**
     * A cached response that could not satisfy the request counts as a failure here too.
     */
    override fun satisfactionFailure(call: Call, response: Response) {
        super.satisfactionFailure(call, response)
        succeeded = false
        logEvent("satisfactionFailure: $response")
    }

    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        super.cacheConditionalHit(call, cachedResponse)
        logEvent("cacheConditionalHit: $cachedResponse")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        succeeded = false
        logEvent("connectFailed: $protocol $ioe")
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        logEvent("secureConnectStart")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        succeeded = false
        logEvent("requestFailed: $ioe")
    }

    override fun cacheMiss(call: Call) {
        super.cacheMiss(call)
        logEvent("cacheMiss")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        logEvent("secureConnectEnd: $handshake")
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        logEvent("requestHeadersStart")
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        logEvent("responseBodyStart")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        logEvent("requestHeadersEnd")
    }

    override fun canceled(call: Call) {
        super.canceled(call)
        logEvent("canceled")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        logEvent("connectionAcquired: $connection")
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        succeeded = false
        logEvent("responseFailed: $ioe")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        logEvent("responseBodyEnd: byteCount:$byteCount")
    }

    override fun cacheHit(call: Call, response: Response) {
        super.cacheHit(call, response)
        logEvent("cacheHit: $response")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        logEvent("responseHeadersEnd: $response")
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        logEvent("responseHeadersStart")
    }

    /**
     * OkHttp ends a failed call with callFailed instead of callEnd, so such a call is reported
     * only by the error path in logEvent.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        succeeded = false
        logEvent("callFailed: $ioe")
    }

    /**
     * Success path: the log so far is closed and sent as a normal report.
     */
    override fun callEnd(call: Call) {
        super.callEnd(call)
        logEvent("callEnd")
        flushLog()
    }

    /**
     * Elapsed time is truncated to whole milliseconds, so an event 1,900,000 ns after callStart
     * shows as "[1 ms]". An empty buffer first gets a "..." header, so a fresh log reads "...\n[0
     * ms] callStart: ...".
     */
    private fun appendMessage(message: String): StringBuilder {
        val time = System.nanoTime() - callStartNanos
        val tookMs = TimeUnit.NANOSECONDS.toMillis(time)
        if (log.isEmpty()) {
            log.append("...")
        }
        log.append("\n").append("[$tookMs ms] ").append(message)
        return log
    }

    /**
     * java.util.logging logger named after this class; printLog writes at INFO level for both
     * normal and error logs.
     */
    private val logger: Logger = Logger.getLogger(NetEventListener::class.java.name)


    // Once any step has failed, every further event flushes the collected log as an error
    private fun logEvent(message: String) = appendMessage(message).also {
        // The check runs after appending, so the event that caused the failure is included in the
        // error report.
        if (!succeeded) {
            flushErrorLog()
        }
    }

    private fun printLog(log: String) {
        logger.log(Level.INFO, log)
    }

    /**
     * Adds the closing "..." line, prints the text, then sends the same text to LogReporter.report
     * and clears the buffer.
     */
    private fun flushLog() {
        log.append("\n").append("...")
        printLog(log.toString())
        LogReporter.report(log.toString())
        log.clear()
    }

    /**
     * Same sequence as flushLog but sends the text to LogReporter.reportError; the cleared buffer
     * gets a new "..." header on the next event.
     */
    private fun flushErrorLog() {
        log.append("\n").append("...")
        printLog(log.toString())
        LogReporter.reportError(log.toString())
        log.clear()
    }
}
