/*
 * Any value other than null or 0 counts as true, negatives included.
 */
package app.util

/**
 * 接口里用 0（含 null）表示"否"，其余表示"是"；完成记录时回传的记录 id 也算"是"。
 */
fun Int?.isTrue(): Boolean {
    return this != null && this != 0
}
