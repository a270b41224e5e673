package cn.garvovia.hms.galtatix.api.model.bean

/**
 * The answer of one option of a market fill topic: the option id, its type and the value given.
 */
class MarketFillOptionItem(
    var option_id: Int = 0,
    var option_type: Int = 0,
    var option_value: Any? = null
)
