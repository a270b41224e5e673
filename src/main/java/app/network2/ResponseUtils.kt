/*
 * Extension helpers for OkHttp responses: one parses a body as a JSON object, the other copies a
 * response with a replacement body that keeps the old media type.
 */
package app.network2

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * responseBody转成JsonObject
 */
@Throws(IOException::class)
fun ResponseBody.toJsonObject(): JsonObject {
    val source = source()
    val buffer = source.buffer
    source.request(Long.MAX_VALUE) // Buffer the entire body.
    // Uses the content type's charset, falling back to UTF-8 when the type or its charset is
    // absent.
    val charset = contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
    contentLength()
    // Parsing a clone leaves the body readable; a body that is not a JSON object makes
    // asJsonObject throw.
    return JsonParser.parseString(buffer.clone().readString(charset)).asJsonObject
}


fun Response.withBody(bodyStr: String? = null, bodyJson: JsonObject? = null): Response {
    // bodyStr wins when both are given, and neither throws; the new body has no media type if the
    // old response had no body.
    return when {
        bodyStr != null -> {
            newBuilder().body(bodyStr.toResponseBody(body?.contentType())).build()
        }
        bodyJson != null -> {
            newBuilder().body(bodyJson.toString().toResponseBody(body?.contentType())).build()
        }
        else -> {
            throw NullPointerException("bodyStr or bodyJson must at least noe not null")
        }
    }
}
