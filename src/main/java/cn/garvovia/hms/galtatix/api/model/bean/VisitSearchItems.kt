package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 拜访记录搜索：客户网点
 */
class VisitSearchClientItem(val id: Int = 0, val branch_name: String = "")

/**
 * 拜访记录搜索：打卡地址
 */
class VisitSearchAddressItem(val address: String = "")

/**
 * 服务器当前时间 "yyyy-MM-dd HH:mm:ss"
 */
class HptTimeInfo(val service_date: String = "")
