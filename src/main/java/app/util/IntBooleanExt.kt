package app.util

/**
 * 接口里用 1 表示"是"，其余（含 null）表示"否"。
 */
fun Int?.isTrue(): Boolean {
    return this == 1
}
