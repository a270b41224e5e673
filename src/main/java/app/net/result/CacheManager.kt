package app.net.result

// 接口返回数据相关常量

/**
 * 接口返回数据 key
 */
const val DATA_KEY = "data"

/**
 * 接口返回码 key
 */
const val CODE_KEY = "code"

/**
 * 接口返回信息 key
 */
const val MESSAGE_KEY = "message"

/**
 * The response code that counts as success, shared by the whole process; zero unless set.
 */
var successCode = 0
