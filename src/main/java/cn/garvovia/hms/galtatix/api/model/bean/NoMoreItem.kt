package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 列表末尾的"没有更多"提示行。
 */
class NoMoreItem(var emptyTip: String = "暂无更多")
