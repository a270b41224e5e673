/*
 * Wraps the full region tree under china_region, which is empty until parsed.
 */
package cn.garvovia.hms.galtatix.api.model.info

import androidx.annotation.Keep

/**
 * 地区字典（dict/get_by_keys，key "area"）：全国省市区，写入 area.json 供地区选择使用
 */
@Keep
class AreaInfo {
    var china_region: List<LocalAddressInfo> = emptyList()
}
