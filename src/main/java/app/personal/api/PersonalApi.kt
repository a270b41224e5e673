/*
 * Declares the Retrofit endpoints for the personal account area: real-name verification, resumes,
 * certificates, WeChat binding, version logs, the profile picture and logout. Every method is a
 * POST that returns a Flow of DetailResponse, so the Retrofit instance that creates it needs a
 * call adapter producing Flow. Methods marked @FormUrlEncoded send their @Field values as form
 * parameters under the server's snake_case names. The other methods send no fields. updateResume
 * and updateCert carry the record id that storeResume and storeCert lack. Endpoints that only
 * report success have a raw JsonObject payload, and list or detail endpoints use typed beans.
 */
package app.personal.api

import cn.garvovia.hms.galtatix.api.framework.response.DetailResponse
import cn.garvovia.hms.galtatix.personal.bean.BindWechatBean
import cn.garvovia.hms.galtatix.personal.bean.CertificateListBean
import cn.garvovia.hms.galtatix.personal.bean.RealNameBean
import cn.garvovia.hms.galtatix.personal.bean.RecordListBean
import cn.garvovia.hms.galtatix.personal.bean.card.LogCardBean
import com.google.gson.JsonObject
import app.card3.CardItemList as CardListBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Only Retrofit implements this interface, at runtime. Each path begins with a slash, so it
 * resolves against the host of the base URL and ignores any path the base URL carries.
 */
interface PersonalApi {

	/* 获取实名认证信息 */
	@POST("/galtatix/mapp/uc/personal/info/get_real_name_info")
	fun getRealNameInfo(): Flow<DetailResponse<RealNameBean>>

	/* 退出登录 */
	@FormUrlEncoded
	@POST("/galtatix/mapp/uc/personal/pwd/login_out")
	fun logout(): Flow<DetailResponse<JsonObject>>

	/* 提交认证信息 */
	@POST("/galtatix/mapp/uc/personal/info/sub_real_name_info")
	@FormUrlEncoded
	fun submitRealName(
		@Field("realname") realname: String,
		@Field("idcard") idcard: String,
		@Field("idcard_front_file_id") idcardFrontFileId: String,
		@Field("idcard_back_file_id") idcardBackFileId: String,
	): Flow<DetailResponse<JsonObject>>

	/* 获取版本日志列表 */
	@POST("/galtatix/mapp/uc/personal/info/get_app_version_data")
	fun getAppVersionData(): Flow<DetailResponse<CardListBean<LogCardBean>>>

	/* 获取版本日志内容 */
	@FormUrlEncoded
	@POST("/galtatix/mapp/uc/personal/info/get_app_version_detail_data")
	fun getAppVersionDetail(@Field("app_version_id") appVersionId: String): Flow<DetailResponse<LogCardBean>>

	/* 删除简历 */
	@POST("/galtatix/mapp/uc/personal/info/destroy_resume")
	@FormUrlEncoded
	fun destroyResume(@Field("resume_id") resumeId: String): Flow<DetailResponse<JsonObject>>

	/* 更新简历 */
	@POST("/galtatix/mapp/uc/personal/info/update_resume")
	@FormUrlEncoded
	fun updateResume(
		@Field("id") id: String,
		@Field("company_name") companyName: String,
		@Field("start_date_employment") startDate: String,
		@Field("stop_date_employment") stopDate: String,
		@Field("position") position: String,
		@Field("individual_performance") performance: String,
	): Flow<DetailResponse<JsonObject>>

	/* 保存简历 */
	@FormUrlEncoded
	@POST("/galtatix/mapp/uc/personal/info/store_resume")
	fun storeResume(
		@Field("company_name") companyName: String,
		@Field("start_date_employment") startDate: String,
		@Field("stop_date_employment") stopDate: String,
		@Field("position") position: String,
		@Field("individual_performance") performance: String,
	): Flow<DetailResponse<JsonObject>>

	/* 获取简历记录 */
	@POST("/galtatix/mapp/uc/personal/info/resume_lists")
	fun listResumes(): Flow<DetailResponse<RecordListBean>>

	/* 绑定微信 */
	@FormUrlEncoded
	@POST("/galtatix/mapp/uc/personal/pwd/weiXin_bind")
	fun bindWechat(@Field("code") code: String): Flow<DetailResponse<BindWechatBean>>

	/* 删除证书 */
	@FormUrlEncoded
	@POST("/galtatix/mapp/uc/personal/info/destroy_cert")
	fun destroyCert(@Field("cert_id") certId: String): Flow<DetailResponse<JsonObject>>

	/* 修改证书 */
	@FormUrlEncoded
	@POST("/galtatix/mapp/uc/personal/info/update_cert")
	fun updateCert(
		@Field("cert_id") certId: String,
		@Field("file_id") fileId: String,
		@Field("cert_name") certName: String,
	): Flow<DetailResponse<JsonObject>>

	/* 保存证书 */
	@FormUrlEncoded
	@POST("/galtatix/mapp/uc/personal/info/store_cert")
	fun storeCert(
		@Field("file_id") fileId: String,
		@Field("cert_name") certName: String,
	): Flow<DetailResponse<JsonObject>>

	/* 获取证书记录 */
	@POST("/galtatix/mapp/uc/personal/info/cert_lists")
	fun listCertificates(): Flow<DetailResponse<CertificateListBean>>

	/* 解绑微信 */
	@POST("/galtatix/mapp/uc/personal/pwd/weiXin_unbind")
	fun unbindWechat(): Flow<DetailResponse<JsonObject>>

	/**
	 * Sends only file_id for the profile picture. As with the certificate and real-name calls, the
	 * file is referred to by an id string and is not uploaded in this request.
	 */
	@FormUrlEncoded
	@POST("/galtatix/mapp/uc/personal/info/modify_picture")
	fun modifyPicture(@Field("file_id") fileId: String): Flow<DetailResponse<JsonObject>>

}
