package network

/**
 *
 * 单例类，封装 Retrofit 对象的创建及初始化
 */
object NetworkApiManager {

    // 基础主机 URL
    lateinit var baseUrl: String

    // 持有请求头与参数
    var headers: HashMap<String, String> = hashMapOf()
    /**
     * Mutable shared maps; changes to headers are read on every request by RetrofitManager's
     * header interceptor.
     */
    var params: HashMap<String, String> = hashMapOf()

    /**
     * 获取服务接口
     *
     * @param serviceClass 服务接口类
     * @return 接口的具体实现
     */
    @Deprecated("", ReplaceWith("NetworkApiManager"))
    fun <S : Any> createService(serviceClass: Class<S>): S {
        return RetrofitManager.getService(serviceClass)
    }

    /**
     * 初始化 Retrofit 实例
     */
    fun init() {
        // baseUrl must be assigned before this call, otherwise reading the lateinit property
        // throws.
        RetrofitManager.initRetrofit()
    }
}
