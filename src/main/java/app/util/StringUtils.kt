/*
 * Null-safe string helpers for fallback values, http(s) detection, letter-digit checks and running
 * code on non-empty text.
 */
package app.util

/**
 * 当字符串是null或空时，返回[defaultValue]的结果
 */
inline fun String?.stringOrDefault(defaultValue: () -> String): String {
    return when (this) {
        null -> defaultValue()
        else -> if (this.isEmpty()) defaultValue() else this
    }
}

fun String?.isHttpUrl(): Boolean {
    return this != null && (this.startsWith(prefix = "http://") || this.startsWith(prefix = "https://"))
}


/**
 * 判断字符串是否是包含字母和数字
 */
fun String.isLettersAndDigits(): Boolean {
    // Needs at least one ASCII letter and one digit and nothing else: "a1" matches, "abc" and
    // "a-1" do not.
    val regex = Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$")
    return regex.matches(this)
}

fun String?.ifNotEmpty(defaultValue: (String) -> Unit) {
    if (isNullOrEmpty()) return
    defaultValue(this)
}
