package app.promotion.flow

import b1.RouteJumper
import cn.garvovia.hms.galtatix.api.router.api.promotion.FlowApi

/**
 * 流转模块 API 服务加载器
 */
object FlowServiceProvider {

    /**
     * The cast throws if the route yields null or an object that is not a FlowApi.
     */
    fun getFlowApi(): FlowApi {
        return RouteJumper.getInstance().build("/promotionGroup/FlowService").navigation() as FlowApi
    }
}
