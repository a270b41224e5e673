/*
 * Reply of file registration. data defaults to an empty Data, while file inside it may be null.
 */
package cn.garvovia.hms.galtatix.api.utils.oss

/**
 * sts_uploaded_file_save 的返回：服务器登记后的文件
 */
class OssUploadBean {
    var code: Int = 0
    var message: String = ""
    var data: Data = Data()

    class Data {
        var file: OssFile? = null
    }
}
