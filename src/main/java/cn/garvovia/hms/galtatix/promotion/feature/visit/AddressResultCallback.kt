/*
 * Applies a location result to a visit row. An address equal to the literal string "null" is
 * treated as a failure, which resets the location item, the label and the fragment. Any other
 * address fills the item and label with the new values. The fragment is looked up through
 * ClockBind on each call and may be absent.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import toast.ToastUtil
import app.clock.item.LocationItem

/**
 * 地址结果回调
 */
internal class AddressResultCallback(
    private val locationItem: LocationItem,
    private val textView: TextView,
    private val bind: ClockBind
) : Function3<String, Double, Double, Unit> {
    override fun invoke(address: String, latitude: Double, longitude: Double) {
        if (address == "null") {
            ToastUtil.show("定位失败")
            locationItem.reset()
            textView.text = "请点击刷新定位"
            ClockBind.getFragment(bind)?.reset()
        } else {
            locationItem.address = address
            locationItem.latitude = latitude
            locationItem.longitude = longitude
            LogUtils.d("$longitude,$latitude")
            textView.text = address
            
            val fragment = ClockBind.getFragment(bind)
            // A missing fragment also leads to the out-of-range toast, not the updated one.
            if (fragment != null && fragment.isInRange(latitude, longitude)) {
                ToastUtil.show("打卡位置已更新")
            } else {
                ToastUtil.show("所选客户不在打卡范围内，请重新选择客户")
            }
        }
    }
}
