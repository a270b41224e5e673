package app.util

/**
 * Kept as one shared constant so every screen shows the same symbol glyph.
 */
const val YEN_SYMBOL = "\uFFE5" // 统一人民币的“￥” 符号
