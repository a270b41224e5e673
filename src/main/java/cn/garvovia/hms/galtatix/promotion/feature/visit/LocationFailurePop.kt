/*
 * Fills a ConfirmPop builder with a location-failure message listing three checks and sets its
 * cancel text to null.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import cn.welvebex.hms.ui.pop.ConfirmPop

object LocationFailurePop : (ConfirmPop.Builder) -> Unit {
    override fun invoke(builder: ConfirmPop.Builder) {
        builder.apply {
            message = "定位信息获取失败，请您检查\n 1.手机定位服务是否开启 2.网络是否异常 3.定位权限是否开启 "
            cancelText = null
        }
    }
}
