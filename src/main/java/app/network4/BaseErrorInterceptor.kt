/*
 * Base interceptor that reads each response's JSON body for a numeric code and a message. When the
 * code differs from the configured success code, it logs, drops an empty data field and passes
 * code and message to the subclass's onApiError. It then returns a response built from the edited
 * JSON. Responses without a body, parseable JSON or both fields pass through unchanged, as do
 * those that throw.
 */
package app.network4

import app.net.result.CacheManager
import app.network2.BaseInterceptor
import app.network2.toJsonObject
import app.network2.withBody
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 错误拦截器基类
 *
 */
abstract class BaseErrorInterceptor : BaseInterceptor() {

    abstract fun onApiError(code: Int, msg: String)

    fun dispatchIfNotSuccess(i: Int, onError: (Int) -> Unit) {
        // Any code other than CacheManager.getSuccessCode() is treated as an error and triggers
        // onError.
        if (i !=  CacheManager.getSuccessCode()) {
            onError(i)
        }
    }

    /**
     * The data field counts as empty when it is JSON null, an empty array or object, or an empty
     * string; numbers, booleans and non-empty strings are kept.
     */
    fun removeEmptyData(jsonObject: JsonObject) {
        val element = jsonObject["data"]
        var isEmptyData = element is JsonNull
        if (element is JsonArray) {
            isEmptyData = element.isEmpty()
        }
        if (element is JsonObject) {
            isEmptyData = element.size() == 0
        }
        if (element is JsonPrimitive) {
            isEmptyData = element.isString && element.asString.isEmpty()
        }
        if (isEmptyData) {
            jsonObject.remove("data")
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        return try {
            val bodyStr = response.body ?: return response

            val jsonObject = bodyStr.toJsonObject() ?: return response
            // The code must be a JSON number: 401 becomes "401" and then 401, but a string "401"
            // becomes "\"401\"", toInt throws, and the catch returns the original response.
            val errorCode = (jsonObject["code"] as? JsonPrimitive)?.toString()?.toInt() ?: return response
            val errorMessage = (jsonObject["message"] as? JsonPrimitive)?.asString ?: return response

            dispatchIfNotSuccess(errorCode) {
                LogUtils.d("interceptor:$this, errorCode:$errorCode, errorMessage:$errorMessage")
                //JsonObject 如果已经有data，并且是空值，需要删除data字段
                if (jsonObject.has("data")) {
                    removeEmptyData(jsonObject)
                }
                onApiError(errorCode, errorMessage)
            }
            // Rebuilt for success codes as well, using the parsed object.
            response.withBody(bodyJson = jsonObject)
        } catch (throwable: Exception) {
            response
        }
    }
}
