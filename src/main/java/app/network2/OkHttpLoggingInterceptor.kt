/*
 * Writes each HTTP exchange passing through an OkHttp chain to the debug log as one entry, then
 * returns the response unchanged. intercept lets the request proceed first and reads the request
 * back from the response, so the log shows the request as it was finally sent. formatRequestBody
 * supplies the parameter line: the serialized body for PUT and POST, and the query pairs for GET
 * and DELETE. readResponseBody reads the body through a cloned buffer, so the caller can still
 * consume it, unless the request's pass-log header is 1. The assembled text has its unicode
 * escapes decoded before it is logged.
 */
package app.network2

import com.blankj.utilcode.util.LogUtils
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class OkHttpLoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        //请求开始时间
        val startTime = System.currentTimeMillis()
        // The measured time covers the whole downstream chain, including any later interceptors,
        // not just the network round trip.
        val response = chain.proceed(chain.request())
        val request = response.request
        val requestEndTime = System.currentTimeMillis()
        val method = request.method
        // Headers are joined as name:value pairs, each followed by a tab; with no headers the log
        // shows null.
        val headerStr = if (request.headers.size == 0) {
            null
        } else {
            val temp = StringBuilder()
            for (header in request.headers) {
                temp.append(header.first).append(":").append(header.second).append("\t")
            }
            temp.toString()
        }

        // Only a header value of exactly 1 skips body logging, and a missing header counts as 0; a
        // non-integer value makes toInt throw NumberFormatException out of intercept.
        val isPassResponseLog = (request.header(RESPONSE_PASS_LOG_HEADER) ?: "0").toInt() == 1
        val responseStr = if (isPassResponseLog) "passLog" else readResponseBody(response)
        LogUtils.d(
            StringBuilder().append("...")
                .append("\n接口地址：${request.url}")
                .append("\n请求方式：$method")
                .append("\n请求头  ：$headerStr")
                .append("\n请求参数：${formatRequestBody(request, method)}")
                .append("\n请求耗时：${(requestEndTime - startTime).toString() + "ms"}")
                .append("\n请求响应：$responseStr").toString().decodeUnicodeEscapes()
        )
        return response
    }

    /**
     * 抽取请求参数：PUT、POST取请求体，GET、DELETE取url上的查询参数
     */
    fun formatRequestBody(request: Request, method: String): String? {
        var result: String? = null
        // Method names are compared case-sensitively, so any other method, such as PATCH or HEAD,
        // leaves the result null.
        when {
            method.equals("PUT") || method.equals("POST") -> {
                //请求体
                val requestBodyConverter = request.body
                // A missing body reads as null body, an empty one as empty body, and a write
                // failure yields null.
                result = if (requestBodyConverter == null) {
                    "null body"
                } else {
                    try {
                        val requestBuffer = Buffer()
                        // Serializes the body into a fresh Buffer and decodes it as UTF-8
                        // regardless of its content type.
                        requestBodyConverter.writeTo(requestBuffer)
                        val charset = Charsets.UTF_8
                        //解析请求体字节流
                        val cvt: String = requestBuffer.readString(charset)
                        requestBodyConverter.contentLength()
                        if (cvt.isEmpty()) "empty body" else cvt
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                }
            }
            method.equals("GET") || method.equals("DELETE") -> {
                val httpBuilder = request.url

                //把查询参数拼成每行一个k=v的形式
                result = httpBuilder.queryParameterNames.let { queryNames ->
                    if (queryNames.isEmpty()) {
                        null
                    } else {
                        val getSB = StringBuilder()
                        // queryParameterNames is a set and queryParameter returns the first value,
                        // so repeated keys log only their first value; a key with no value logs as
                        // key=null.
                        for (key in queryNames) {
                            val value: String? = httpBuilder.queryParameter(key)
                            getSB.append(key + "=" + value + "\n")
                        }
                        // Drops the trailing newline, so for ?a=1&b the text is a=1 followed by
                        // b=null on the next line.
                        getSB.deleteAt(getSB.length - 1)
                        getSB.toString()
                    }
                }
            }
            else -> {
            }
        }
        return result
    }

    fun readResponseBody(response: Response): String? {
        var result: String? = null
        val resBody = response.body //返回的内容
        // With no response body the result stays null.
        resBody?.let { responseBody ->
            val resLength = responseBody.contentLength()
            val source = responseBody.source()
            try {
                // Pulls the entire body into the source's buffer; a read failure is printed and
                // whatever was already buffered is still used.
                source.request(Long.MAX_VALUE)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val buffer = source.buffer
            val charset = Charset.forName(Charsets.UTF_8.name())
            // A declared length of 0 returns null, while an unknown length of -1 is still read;
            // reading a clone leaves the buffered bytes for the real consumer.
            if (resLength != 0L) {
                result = buffer.clone().readString(charset)
            }
        }
        return result
    }
}
