/*
 * Resolves the promotion flow service as FlowApi through an ARouter route lookup.
 */
package app.promotion.flow

import com.alibaba.android.arouter.launcher.ARouter
import cn.garvovia.hms.galtatix.api.router.api.promotion.FlowApi

/**
 * 流转模块 API 服务加载器
 */
object FlowServiceProvider {

    /**
     * Each call performs a fresh route lookup.
     */
    fun getFlowApi(): FlowApi {
        return ARouter.getInstance().build("/promotionGroup/FlowService").navigation() as FlowApi
    }
}
