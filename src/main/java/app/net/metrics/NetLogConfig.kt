/*
 * Holds the network log tag, matching the prefix on failure log lines.
 */
package app.net.metrics

/**
 * 网络日志标签
 */
object NetLogConfig {
    const val TAG = "HpdNet"
}
