/*
 * registerRoutes does one thing: it calls HomeNavigator.navigateToHome.
 */
package app.routes

import app.navigation.HomeNavigator

/**
 * 功能路由注册：首页（"app_home_page"，登录成功后按别名打开）。
 */
object FeatureRoutes {

    fun registerRoutes() {
        HomeNavigator.navigateToHome()
    }
}
