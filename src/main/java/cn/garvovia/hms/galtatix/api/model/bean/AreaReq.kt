package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 按 key 查询省市区字典
 */
class AreaReq(val keys: List<String> = listOf("area"))
