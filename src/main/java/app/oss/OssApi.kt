/*
 * Declares the two server endpoints of the upload flow: one supplies STS credentials, region and
 * bucket for the OSS client, and the other records a file after OSS stored it. Both return a Flow
 * that callers read with first().
 */
package app.oss

import cn.garvovia.hms.galtatix.api.utils.oss.OssBean
import cn.garvovia.hms.galtatix.api.utils.oss.OssUploadBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OssApi {

    // 上传成功后，调用本接口进行保存
    @FormUrlEncoded
    @POST("/galtatix/mapp/global/oss/sts_uploaded_file_save")
    fun saveUploadedFile(
        @Field("original_file_name") original_file_name: String,
        @Field("original_file_ext") original_file_ext: String,
        @Field("original_file_size") original_file_size: Long,
        @Field("oss_file_path") oss_file_path: String,
        @Field("oss_file_name") oss_file_name: String,
        @Field("is_private") is_private: Int
    ): Flow<OssUploadBean>

    /**
     * Sends no fields; the reply carries the sts_token data that AliOssUtils reads.
     */
    @POST("/galtatix/mapp/global/oss/get_sts_token")
    fun getStsToken(): Flow<OssBean>
}
