package cn.garvovia.hms.galtatix.api.model.info

/**
 * 本地选择的媒体文件：文件路径（上传后为远程 url）及其类型
 */
class LocalMediaInfo(
    var path: String,
    var mediaType: MediaType
)
