/*
 * Converts between JSON text, Gson trees and Kotlin objects through Gson extension functions.
 * Generic targets reach Gson as a TypeToken, a ParameterizedListType or a custom map adapter. Each
 * function that takes an optional Gson creates a default one when none is given. prettyJsonObject
 * serializes through toJsonString and reparses the result before pretty-printing.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.TreeMap

fun String?.toJsonObject(): JsonObject {
    val jsonObject: JsonObject
    // Null or empty input gives an empty object. Any other text must parse to a JSON object,
    // because asJsonObject throws for arrays or primitives.
    if (this.isNullOrEmpty()) {
        jsonObject = JsonObject()
    } else {
        jsonObject = JsonParser.parseString(this).asJsonObject
    }
    return jsonObject
}

fun String?.toStringMap(): Map<String, String> {
    val gson = Gson()
    val type: Type = object : TypeToken<Map<String, String>>() {}.type
    val map: Map<String, String> = gson.fromJson(this, type)
    return map
}

fun deserializeTreeMap(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
): TreeMap<String, Any> {
    val treeMap = TreeMap<String, Any>()
    val jsonObject = json.asJsonObject
    for ((key, value) in jsonObject.entrySet()) {
        // Primitives keep only their string form, so 5 becomes "5" and true becomes "true". Nested
        // objects, arrays and JsonNull stay as JsonElement values.
        if (value is JsonPrimitive) {
            treeMap[key] = value.asString  // 将JsonPrimitive转换为字符串
        } else {
            treeMap[key] = value
        }
    }
    return treeMap
}

fun String?.toMapWithJsonValues(): Map<String, Any> {
    val mapType = object : TypeToken<Map<String, Any>>() {}.type
    // The adapter is bound to this exact Map<String, Any> type, so the result is a TreeMap with
    // its keys in sorted order.
    val gson = GsonBuilder()
        .registerTypeAdapter(mapType, JsonDeserializer { json, typeOfT, context ->
            deserializeTreeMap(json, typeOfT, context)
        })
        .create()

    return gson.fromJson(this, mapType)
}

/*  将json字符串转换成具体类型的列表 */
inline fun <reified T> String?.fromJsonList(gson: Gson? = null): List<T> {
    // Gson builds List<T> from the runtime class alone, so it never sees any type arguments of T
    // itself.
    val typeToken = ParameterizedListType(T::class.java)
    val list: List<T>
    if (gson == null) {
        list = Gson().fromJson(this, typeToken)
    } else {
        list = gson.fromJson(this, typeToken)
    }
    return list
}

fun Any?.prettyJsonObject(): String {
    val gson: Gson = GsonBuilder().setPrettyPrinting().create()
    val jsonElement: JsonElement = JsonParser.parseString(this.toJsonString())
    return gson.toJson(jsonElement)
}

fun String?.prettyJsonString(): String {
    val gson: Gson = GsonBuilder().setPrettyPrinting().create()
    val jsonElement: JsonElement = JsonParser.parseString(this)
    return gson.toJson(jsonElement)
}

/*  通过 TypeToken 获取实际的类型后解析 */
inline fun <reified T> String.toRealClass(gson: Gson? = null): T {
    val fromTypeToken: T
    if (gson == null) {
        // An anonymous TypeToken inside an inline reified function keeps the full T, including its
        // type arguments.
        fromTypeToken = Gson().fromJson(this, object : TypeToken<T>() {}.type)
    } else {
        fromTypeToken = gson.fromJson(this, object : TypeToken<T>() {}.type)
    }
    return fromTypeToken
}

fun Any?.toJsonString(gson: Gson? = null): String {
    val jsonString: String
    if (gson == null) {
        jsonString = Gson().toJson(this)
    } else {
        jsonString = gson.toJson(this)
    }
    return jsonString
}
