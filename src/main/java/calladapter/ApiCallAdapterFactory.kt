/*
 * Retrofit adapter factory for service methods returning Flow<T>. The return type must be
 * parameterized, so a raw Flow fails the cast. Each adapted Call becomes a cold flow that, on
 * collection, runs a copy of the call on the IO dispatcher and emits the body once.
 */
package calladapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 接口方法返回Flow<T>时，把请求转成Flow：收集时在IO线程执行请求并发出响应体
 */
class ApiCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories.
        if (getRawType(returnType) != Flow::class.java) return null
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return FlowCallAdapter<Any>(bodyType)
    }

    private class FlowCallAdapter<T>(private val bodyType: Type) : CallAdapter<T, Flow<T>> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Flow<T> = flow {
            // clone gives every collection its own Call, since a Retrofit Call can be executed
            // only once.
            val response = call.clone().execute()
            val body = response.body()
            if (!response.isSuccessful || body == null) throw HttpException(response)
            emit(body)
        }.flowOn(Dispatchers.IO)
    }

    companion object {
        fun create() = ApiCallAdapterFactory()
    }
}
