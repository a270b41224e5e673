package net.lorrivex

/**
 * Mutable holder for one call's times, duration, outcome and message.
 */
class CallMetrics {
    var startTime: Long = 0
    var endTime: Long = 0
    var duration: Long = 0
    var success = false
    var message: String? = null
}
