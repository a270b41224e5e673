/*
 * Result code constants; CODE_UNAUTHORIZED triggers AppErrorInterceptor's login redirect.
 */
package app.network4

/**
 * 业务返回码常量
 * 定义接口返回的各种状态码
 */
object ResultCodes {
    const val CODE_ZERO = 0
    const val CODE_ONE = 1
    const val CODE_UNAUTHORIZED = 401
    const val CODE_119 = 119
}
