package app.net.result

/**
 * 网络返回数据的标准格式
 */
interface ApiResult<Data> {
    /**
     * 数据结果 是否成功
     */
    fun isSuccess(): Boolean
    /**
     * 获取数据
     */
    val repData: Data?

    /**
     * 数据结果码
     */
    val repCode: Int
    /**
     * 数据信息
     */
    val repMsg: String

    /**
     * Data 是否为空
     */
    fun isEmpty(): Boolean
}
