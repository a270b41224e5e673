package app.net.result

/**
 * 基础异常类
 */
open class ApiError : Exception {
    /**
     * 异常信息
     */
    val errorMessage: String

    /**
     * 异常码
     * 由 Throwable 构造时为 -1
     */
    val errorCode: Int

    /**
     * Exception message is empty here; a null error falls back to the generic text with the
     * null-throwable code.
     */
    constructor(error: String?, code: Int) : super("") {
        errorMessage = error ?: resolveMessage(null)
        errorCode = code
    }

    constructor(throwable: Throwable?) : super(throwable) {
        errorMessage = resolveMessage(throwable)
        errorCode = -1
    }

    private fun resolveMessage(throwable: Throwable?): String {
        return throwable.toErrorMessage()
    }

    /**
     * 打印异常信息
     */
    fun describe(): String {
        // Only the Throwable constructor adds the cause's text here.
        return "code= ${errorCode}, msg = $errorMessage" + (message ?: "")
    }
}
