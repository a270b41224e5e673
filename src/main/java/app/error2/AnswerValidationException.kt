/*
 * Adds no behaviour: each constructor passes its message, cause and suppression and stack-trace
 * flags straight to Exception.
 */
package app.error2

class AnswerValidationException : Exception {
    constructor(msg: String) : super(msg)
    constructor(t: Throwable) : super(t)
    constructor(msg: String, t: Throwable) : super(msg, t)
    constructor(
        msg: String,
        t: Throwable,
        enableSuppression: Boolean,
        writableStackTrace: Boolean
    ) : super(msg, t, enableSuppression, writableStackTrace)
}
