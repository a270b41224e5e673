/*
 * Uploads local files to Alibaba Cloud OSS with temporary STS credentials, then registers each
 * upload with the app server. The first upload fetches a token that fills endpoint, bucket and
 * bucketUrl, and only then is the lazy OSSClient built, so it captures that endpoint. Files go to
 * prePath/yyyyMMdd/<hashed name>.<ext>, and the server's reply decides whether an OssFile or null
 * comes back.
 */
package app.oss

import com.blankj.utilcode.util.Utils
import app.extension.md5WithSalt
import toast.toast
import cn.garvovia.hms.galtatix.api.utils.oss.OssBean
import cn.garvovia.hms.galtatix.api.utils.oss.OssFile
import cn.garvovia.hms.galtatix.common.R
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import network.NetworkApiManager

object AliOssUtils {

    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyyMMdd", Locale.CHINA)
    }

    var endpoint: String = ""
    var bucket: String = ""
    var bucketUrl: String = ""

    /**
     * OSS 服务地址设置：为空时按 STS 返回的 region 拼出阿里云地址；设置后（如本机的测试服务）直接使用
     */
    var endpointSetting: String = ""

    private const val RANDOM_LENGTH = 16

    private const val PRIVATE_FLAG = 1

    /**
     * The catch swallows request errors, so a failed call leaves the flow empty and first() throws
     * NoSuchElementException instead of returning.
     */
    private suspend fun getOssToken(): OssBean {
        return NetworkApiManager.createService(OssApi::class.java)
            .getStsToken().catch { }.first()
    }

    /**
     * Sixteen distinct characters are appended to the current time in milliseconds and passed
     * through md5WithSalt; a repeated draw is discarded without advancing i.
     */
    private fun generateUniqueSuffix(): String {
        val ran = ""
        val chars = "0123456789abcdefghijkopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
        var uniqueSuffix = ran
        var i = 0
        while (i < RANDOM_LENGTH) {
            // only the first 36 characters are drawn from
            val random = chars[(Math.random() * 36).toInt()]
            if (!uniqueSuffix.contains(random.toString())) {
                uniqueSuffix += random
                i++
            }
        }
        return (System.currentTimeMillis().toString() + uniqueSuffix).md5WithSalt()
    }

    /**
     * The OSS SDK calls this when it needs credentials. Each call blocks on a fresh token request,
     * refreshes endpoint, bucket and bucketUrl, and returns null when data or sts_token is
     * missing.
     */
    private class StsCredentialProvider : OSSFederationCredentialProvider() {
        override fun getFederationToken(): OSSFederationToken? {
            val ossToken = runBlocking { getOssToken() }
            applyStsToken(ossToken)
            return ossToken.data?.sts_token?.run {
                OSSFederationToken(
                    access_key_id,
                    access_key_secret,
                    security_token,
                    expiration_at
                )
            }
        }
    }

    private val credentialProvider: StsCredentialProvider by lazy {
        StsCredentialProvider()
    }

    /**
     * Built on first access with the endpoint current at that moment, so endpoint must be filled
     * first; later changes to endpoint do not reach this client.
     */
    private val ossClient: OSSClient by lazy {
        OSSClient(Utils.getApp(), endpoint, credentialProvider)
    }

    private fun applyStsToken(ossToken: OssBean) {
        ossToken.data?.sts_token?.run {
            endpoint = endpointSetting.ifEmpty { "https://oss-$region.aliyuncs.com" }
            AliOssUtils.bucket = this.bucket
            bucketUrl = if (endpointSetting.isEmpty()) "https://$bucket.oss-$region.aliyuncs.com" else "$endpointSetting/$bucket"
        }
    }

    fun isRemoteUrl(path: String): Boolean {
        return path.startsWith("http://") || path.startsWith("https://")
    }


    // 上传文件
    private suspend fun realUploadFile(filePath: String, prePath: String, is_private: Int): OssFile? {
        // Reading federationToken runs the provider once to fill endpoint. runCatching absorbs a
        // failed token fetch, and the second check then returns null.
        if (endpoint.isEmpty()) {
            runCatching { credentialProvider.federationToken }
        }
        if (endpoint.isEmpty()) {
            return null
        }

        try {
            val extension = filePath.split(".").last()
            // For prePath avatar and a .jpg file, the key becomes avatar/<yyyyMMdd>/<hash>.jpg.
            val relativeOssPath = "$prePath/${dateFormat.format(Date())}/"
            val name = "${generateUniqueSuffix()}.$extension"
            val ossPath = "$relativeOssPath$name"
            // 上传至OSS
            LogUtils.d("pre push :$filePath,$ossPath")
            val meta = ObjectMetadata()
            meta.setHeader(
                "x-oss-object-acl",
                if (is_private == PRIVATE_FLAG) "private" else "public-read"
            ) //按是否私有设置oss上传文件的访问权限
            val put = PutObjectRequest(bucket, ossPath, filePath)
            put.metadata = meta
            // This is a blocking upload. A failure throws into the catch below, so the server
            // record is saved only after OSS accepted the file.
            ossClient.putObject(put)

            // 上传至我们自己的服务器
            val ossUploaderBean = runBlocking {
                NetworkApiManager.createService(OssApi::class.java)
                    .saveUploadedFile(
                        filePath.split("/").last(),
                        extension,
                        FileUtils.getLength(File(filePath)),
                        "/$relativeOssPath",
                        name,
                        is_private
                    ).catch { }.first()
            }

            // A non-zero code shows the server's message and yields null.
            return if (ossUploaderBean.code != 0) {
                ossUploaderBean.message.toast()
                null
            } else {
                ossUploaderBean.data.file
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.getApp().getString(R.string.common_upload_pic_fail).toast()
        }

        return null

    }

    /**
     * Remote http or https paths return null without uploading. Local paths run on Dispatchers.IO
     * because the OSS put and the runBlocking calls block the thread.
     */
    suspend fun uploadFile(file: String, prePath: String, is_private: Int) =
        if (isRemoteUrl(file)) null else {
            withContext(Dispatchers.IO) {
                realUploadFile(file, prePath, is_private)
            }
        }

}
