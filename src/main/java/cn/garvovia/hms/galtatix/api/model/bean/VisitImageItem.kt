/*
 * One picture slot whose kind is read from file_url alone. isUrl tests only the http and https
 * prefixes, so any other value counts as a local path.
 */
package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 拜访图片：file_url 为网络地址（已上传）或本地路径（待上传）；空 file_url 表示"添加图片"占位。
 */
class VisitImageItem {
    var file_id: Int = 0
    var file_url: String = ""

    /**
     * 是否可删除/替换
     */
    var canChange: Boolean = false
    var isSelect: Boolean = false

    fun isEmpty(): Boolean = file_url.isEmpty()

    fun isUrl(): Boolean = file_url.startsWith("http://") || file_url.startsWith("https://")

    fun path(): String = file_url
}
