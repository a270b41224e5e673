/*
 * Adds a fixed set of device and app parameters to every POST body before it is sent. Form bodies
 * are rebuilt with the common fields placed ahead of the request's own. Other bodies are read as
 * UTF-8 JSON, given each common key they lack, and re-encoded with their original content type.
 * Requests that are not POST or have no body go through unchanged.
 */
package app.network4

import app.json.toJsonObject
import app.json.toJsonString
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class CommonParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.method == "POST") {
            val body = request.body
            if (body is FormBody) {
                // 新建 FormBody.Builder
                val builder = FormBody.Builder()
                // Form fields may repeat, so a name that is both a common key and a request field
                // is sent twice, common value first.
                commonParams.forEach { (key, value) ->
                    builder.add(key, value)
                }

                // 遍历原始 body 中的键值对
                for (i in 0 until body.size) {
                    builder.add(body.name(i), body.value(i))
                }

                // 创建新的请求并返回
                val newBody = builder.build()
                val newRequest = request.newBuilder().post(newBody).build()
                return chain.proceed(newRequest)
            } else if (body != null) {
                //获取参数
                val buffer = Buffer()
                body.writeTo(buffer)
                val jsonObj = buffer.readString(Charsets.UTF_8).toJsonObject()


                commonParams.forEach { (key, value) ->
                    if (jsonObj.has(key)) {
                        // On a clash the request's own value is kept and only a stack trace is
                        // printed.
                        Throwable("该接口中的参数与公共参数冲突:$key").printStackTrace()
                    } else {
                        jsonObj.addProperty(key, value)
                    }
                }

                val newBody = body.createBody(jsonObj.toJsonString())
                val newRequest = request.newBuilder().post(newBody).build()
                return chain.proceed(newRequest)
            }

        }
        return chain.proceed(request)
    }

    private fun RequestBody.createBody(data: String): RequestBody {
        // Keeps the original content type; falls back to UTF-8 JSON only when the body declares
        // none.
        val mediaType = contentType() ?: return data.toRequestBody("application/json; charset=UTF-8".toMediaType())
        return data.toRequestBody(mediaType)
    }

    companion object {
        const val API_VERSION = "1"

        /**
         * Values are computed once, when the companion is initialized; net_type is always sent
         * empty.
         */
        val commonParams = mapOf(
            "platform" to "1",
            "platform_system_version" to DeviceUtils.getSDKVersionName(),
            "machine_type" to DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel(),
            "app_version" to AppUtils.getAppVersionName(),
            "api_version" to API_VERSION,
            "net_type" to "",
        )
    }
}
