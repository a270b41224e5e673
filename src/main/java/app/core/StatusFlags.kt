/*
 * Shared integer pair for flags: 0 means off, 1 means on.
 */
package app.core

/**
 * 开启/关闭状态标记
 */
object StatusFlags {
    const val OFF = 0
    const val ON = 1
}
