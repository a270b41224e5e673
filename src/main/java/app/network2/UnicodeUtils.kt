/*
 * Decodes backslash-u hex escapes in strings and defines the header name that suppresses
 * response-body logging.
 */
package app.network2

const val RESPONSE_PASS_LOG_HEADER = "isResponsePassLog"

fun String.decodeUnicodeEscapes(): String {
    // Any failure returns the original string unchanged.
    return runCatching {
        Regex("\\\\u(\\p{XDigit}{4})").replace(this) { matchResult ->
            matchResult.groupValues[1].toInt(16).toChar().toString()
        }
    }.getOrDefault(this)
}
