package library

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * 注册ARouter的路由表（路由、服务、拦截器），即ARouter编译插件在打包时写入的注册
 */
object LibraryInit {

    private const val ROUTES = "com.alibaba.android.arouter.routes.ARouter$$"

    private val tables = listOf(
        "Root\$\$business_main", "Root\$\$business_message", "Root\$\$business_promotion", "Root\$\$business_user",
        "Providers\$\$business_main", "Providers\$\$business_message", "Providers\$\$business_promotion",
        "Providers\$\$business_user", "Interceptors\$\$business_user",
        "Root\$\$arouterapi", "Providers\$\$arouterapi"
    )

    fun start(app: Application) {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        tables.forEach { register.invoke(null, ROUTES + it) }
        // ARouter.init ran before the tables were here: fetch its interceptor service again now
        val afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
        afterInit.isAccessible = true
        afterInit.invoke(null)
    }
}
