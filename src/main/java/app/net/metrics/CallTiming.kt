/*
 * Mutable per-call record of DNS times, body size and outcome.
 */
package app.net.metrics

/**
 * Call 级别的时间戳与结果，供 EventListener 写入
 */
class CallTiming {
    var dnsStartTime: Long = 0
    var dnsEndTime: Long = 0
    var responseBytes: Long = 0
    var success: Boolean = false
    var errorMessage: String? = null
}
