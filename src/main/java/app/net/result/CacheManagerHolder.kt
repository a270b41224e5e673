/*
 * Getter and setter for the process-wide success code held in successCode.
 */
package app.net.result

/**
 * 接口返回成功码
 */
object CacheManager {
    fun getSuccessCode() = successCode

    fun setSuccessCode(code: Int) {
        successCode = code
    }
}
