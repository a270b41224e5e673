/*
 * Wraps the message in AnswerValidationException and hands it to ErrorReporter.
 */
package app.error

import app.error2.AnswerValidationException

fun logError(msg: String,level:Int = ErrorLevel.NORMAL) {
    ErrorReporter.report(AnswerValidationException(msg),level)
}
