/*
 * Holds one shared FlowApi, fetched once through FlowServiceProvider at initialization.
 */
package app.promotion.flow

import cn.garvovia.hms.galtatix.api.router.api.promotion.FlowApi

val flowApi: FlowApi = FlowServiceProvider.getFlowApi()
