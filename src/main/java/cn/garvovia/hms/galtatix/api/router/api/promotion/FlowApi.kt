package cn.garvovia.hms.galtatix.api.router.api.promotion

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 流向模块对外服务（ARouter /promotionGroup/FlowService，由 FlowApiImpl 实现）
 */
interface FlowApi : IProvider {

    /**
     * 查询当前用户是否有流向查询权限，结果交给 block
     */
    suspend fun checkFlowPermission(block: (Boolean) -> Unit)
}
