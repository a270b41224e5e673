/*
 * Turns any throwable, or null, into the text shown for a failed request. An ApiError keeps its
 * own message and code, and every other throwable gets a fixed generic message. In both cases the
 * numeric code is appended in square brackets, and ApiError's constructors call this to build
 * their errorMessage.
 */
package app.net.result

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import okhttp3.internal.http2.StreamResetException
import org.json.JSONException
import retrofit2.HttpException

/*
 * 网络请求异常信息
 */
const val CONNECT_FAILED = 400001
const val TIMEOUT = 400002
const val SOCKET_TIMEOUT = 400003
const val UNKNOWN_HOST = 400004
const val JSON_ERROR = 400005
const val SECURITY_ERROR = 400006
const val OUT_OF_MEMORY = 400007
const val SSL_ERROR = 400008
const val IO_ERROR = 400009
const val SOCKET_ERROR = 400019
const val HTTP_ERROR = 400012
const val JSON_PARSE_ERROR = 400013
const val JSON_SYNTAX_ERROR = 400014
const val STREAM_RESET = 400017
const val UNKNOWN_ERROR = 400999
const val NULL_THROWABLE = -100000

fun Throwable?.toErrorMessage(): String {
    val builder = StringBuilder("网络连接异常，请稍后重试")
    var i = 0
    // An ApiError already carries the server's text, so the generic message is dropped; for
    // example, message "x" with code 5 yields "x[5]".
    if (this is ApiError) {
        // 接口异常只保留接口返回的信息
        builder.clear()
        builder.append(this.errorMessage)
        i = this.errorCode
    } else i = when (this) {
        null -> NULL_THROWABLE
        is ConnectException -> CONNECT_FAILED
        is TimeoutException -> TIMEOUT
        is SocketTimeoutException -> SOCKET_TIMEOUT
        is UnknownHostException -> UNKNOWN_HOST
        // IOException 的子类须在 IOException 之前判断
        is SSLException -> SSL_ERROR
        is SocketException -> SOCKET_ERROR
        // http2 发生流错误 StreamResetException
        is StreamResetException -> STREAM_RESET
        is IOException -> IO_ERROR
        is JSONException -> JSON_ERROR
        is SecurityException -> SECURITY_ERROR
        is OutOfMemoryError -> OUT_OF_MEMORY
        is HttpException -> HTTP_ERROR
        is JsonSyntaxException -> JSON_SYNTAX_ERROR
        is JsonParseException -> JSON_PARSE_ERROR
        else -> UNKNOWN_ERROR
    }
    // For example, a SocketTimeoutException ends up as the generic text followed by "[400003]".
    builder.append("[$i]")
    return builder.toString()
}
