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
     * A null message falls back to the generic text with the null-throwable code.
     */
    constructor(message: String?, code: Int) : super("") {
        errorMessage = message ?: resolveMessage(null)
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
        return "code= ${errorCode}, msg = $errorMessage" + (cause?.toString() ?: "")
    }

    /**
     * The text shown to the user (callers toast it.message), the same as errorMessage.
     */
    override val message: String
        get() = errorMessage
}
