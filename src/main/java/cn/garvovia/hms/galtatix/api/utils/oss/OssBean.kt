/*
 * Parses the STS token reply. data and sts_token stay null when absent, so callers must check both
 * before reading the credentials, region and bucket.
 */
package cn.garvovia.hms.galtatix.api.utils.oss

/**
 * get_sts_token 的返回：临时凭证及上传所用的 region / bucket
 */
class OssBean {
    var code: Int = 0
    var message: String = ""
    var data: Data? = null

    class Data {
        var sts_token: StsToken? = null
    }

    class StsToken {
        var access_key_id: String = ""
        var access_key_secret: String = ""
        var security_token: String = ""
        var expiration_at: String = ""
        var region: String = ""
        var bucket: String = ""
    }
}
