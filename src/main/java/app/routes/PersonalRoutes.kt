/*
 * Registers the personal module's routes. PersonalFragment goes under personal_fragment, and the
 * company-switch card is registered under CompanyCardBean.CARD_NAME, mapping to CompanyCard with
 * CompanyCardBean as its data class. FeatureRoutes is then registered as part of the same call.
 */
package app.routes

import app.card.CardFactory
import app.config2.FragmentRouter
import cn.garvovia.hms.galtatix.api.model.bean.CompanyCardBean
import cn.garvovia.hms.galtatix.personal.page.personal.PersonalFragment
import ui.card.CompanyCard

/**
 * 用户中心模块路由注册器
 * 负责注册个人中心相关的路由
 * 
 * 注册的路由：
 * - personal_fragment: 个人中心主Fragment
 */
object PersonalRoutes {
    
    /** 个人中心 Fragment 路由 */
    const val personalFragmentRoute = "personal_fragment"

    /**
     * 注册个人中心模块的所有路由
     */
    fun registerRoutes() {
        // 注册个人中心界面
        FragmentRouter.registerFragment(
            fragmentAlias = personalFragmentRoute,
            fragmentClass = PersonalFragment::class.java
        )
        // 切换企业列表的卡片
        CardFactory.register(CompanyCardBean.CARD_NAME, CompanyCard::class.java, CompanyCardBean::class.java)

        // Runs last, after this module's fragment and card, so one registerRoutes call also covers
        // FeatureRoutes.
        FeatureRoutes.registerRoutes()
    }
}
