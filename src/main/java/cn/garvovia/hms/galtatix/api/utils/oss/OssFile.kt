/*
 * Result of registering an upload; id and url default to 0 and an empty string.
 */
package cn.garvovia.hms.galtatix.api.utils.oss

/**
 * 已上传并登记的文件：id 供业务接口引用，url 供展示
 */
class OssFile {
    var id: Int = 0
    var url: String = ""
}
