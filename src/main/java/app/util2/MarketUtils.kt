/*
 * Opens the app store details page for a package, preferring the store that matches the device
 * brand and otherwise falling back to the first installed store from a fixed list. launchMarket
 * takes the running app's package name and hands it to launchMarketForBrand, which maps the
 * uppercased Build.BRAND to a store package through resolveMarketPackage and calls tryStartMarket.
 * On an empty brand, an unmapped brand or a failed start it calls tryLaunchAnyMarket, which checks
 * stores with isPackageInstalled in order. Each start goes through startMarketIntent, and
 * tryStartMarket turns any exception into false so callers can chain attempts.
 */
package app.util2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import java.util.Locale

/**
 * Android 应用市场工具类
 */
object MarketUtils {
    const val TAG = "MarketUtils"

    /**
     * Followed by the target package name, e.g. com.example.app, to form the store details URI.
     */
    const val MARKET_URI_PREFIX = "market://details?id="

    /**
     * Uppercase values, compared against the brand after launchMarketForBrand uppercases it.
     */
    object BrandNames {
        // 主流厂商品牌名
        const val BRAND_HUAWEI = "HUAWEI"
        const val BRAND_HONOR = "HONOR"
        const val BRAND_OPPO = "OPPO"
        const val BRAND_MEIZU = "MEIZU"
        const val BRAND_VIVO = "VIVO"
        const val BRAND_XIAOMI = "XIAOMI"
        const val BRAND_LENOVO = "LENOVO"
        const val BRAND_ZTE = "ZTE"
        const val BRAND_XIAOLAJIAO = "XIAOLAJIAO"
        const val BRAND_360 = "360"
        const val BRAND_NUBIA = "NUBIA"
        const val BRAND_ONEPLUS = "ONEPLUS"
        const val BRAND_MEITU = "MEITU"

        const val BRAND_SONY = "SONY"
        const val BRAND_GOOGLE = "GOOGLE"
        const val BRAND_HTC = "HTC"
        const val BRAND_ZUK = "ZUK"
    }

    object MarketPackages {
        // 华为
        const val HUAWEI_APP_MARKET = "com.huawei.appmarket"
        const val HONOR_APP_MARKET = "com.hihonor.appmarket"

        // 小米
        const val XIAOMI_MARKET = "com.xiaomi.market"

        // OPPO
        const val HEYTAP_MARKET = "com.heytap.market"
        const val OPPO_MARKET = "com.oppo.market"

        // VIVO
        const val BBK_APP_STORE = "com.bbk.appstore"

        // 魅族
        const val MEIZU_STORE = "com.meizu.mstore"

        // 联想
        const val LENOVO_APP_STORE = "com.lenovo.leos.appstore"

        // 中兴
        const val ZTE_MARKET = "zte.com.market"

        // 通用应用商店
        const val QIHOO_APP_STORE = "com.qihoo.appstore" // 360手机助手
        const val ZHUOYI_MARKET = "com.zhuoyi.market" // 卓易市场
        const val GOOGLE_PLAY = "com.android.vending" // Google Play商店
        const val NUBIA_STORE = "com.nubia.neostore" // 努比亚应用商城
        const val MOBILE_APP_STORE = "com.android.mobile.appstore" // 移动MM手机应用商店
        const val BAIDU_APP_SEARCH = "com.baidu.appsearch" // 百度手机助手
        const val QQ_DOWNLOADER = "com.tencent.android.qqdownloader" // 应用宝市场
        const val PP_ASSISTANT = "com.pp.assistant" // PP助手
        const val GOAPK_MARKET = "com.goapk.market" // 安智应用商店
        const val WANDOUJIA = "com.wandoujia.phonenix2" // 豌豆荚
    }

    /**
     * 主流厂商对应市场包名映射
     */
    fun resolveMarketPackage(brandName: String): String {
        // Only five brands are mapped; every other brand gives an empty string, which
        // launchMarketForBrand treats as having no brand store.
        return when (brandName) {
            BrandNames.BRAND_HUAWEI -> MarketPackages.HUAWEI_APP_MARKET
            BrandNames.BRAND_OPPO -> MarketPackages.HEYTAP_MARKET
            BrandNames.BRAND_VIVO -> MarketPackages.BBK_APP_STORE
            BrandNames.BRAND_XIAOMI -> MarketPackages.XIAOMI_MARKET
            BrandNames.BRAND_HONOR -> MarketPackages.HONOR_APP_MARKET
            else -> "" // 暂时未在这里实现
        }
    }


    /**
     * 获取手机品牌
     */
    fun getBrand(): String {
        return Build.BRAND
    }

    /**
     * 尝试启动各种可能的应用市场
     */
    fun tryLaunchAnyMarket(context: Context, packageName: String): Boolean {
        // 尝试启动常见的应用市场，按优先级排序
        return when {
            // Only the first installed store in this order is tried, so a failed start there
            // returns false without checking later stores; with none installed the result is also
            // false.
            isPackageInstalled(
                context,
                MarketPackages.HUAWEI_APP_MARKET
            ) -> tryStartMarket(
                context, packageName, MarketPackages.HUAWEI_APP_MARKET
            )

            isPackageInstalled(
                context,
                MarketPackages.HEYTAP_MARKET
            ) -> tryStartMarket(
                context, packageName, MarketPackages.HEYTAP_MARKET
            )

            isPackageInstalled(
                context,
                MarketPackages.OPPO_MARKET
            ) -> tryStartMarket(
                context, packageName, MarketPackages.OPPO_MARKET
            )

            isPackageInstalled(
                context,
                MarketPackages.BBK_APP_STORE
            ) -> tryStartMarket(
                context, packageName, MarketPackages.BBK_APP_STORE
            )

            isPackageInstalled(
                context,
                MarketPackages.XIAOMI_MARKET
            ) -> tryStartMarket(
                context, packageName, MarketPackages.XIAOMI_MARKET
            )

            isPackageInstalled(
                context,
                MarketPackages.QQ_DOWNLOADER
            ) -> tryStartMarket(
                context, packageName, MarketPackages.QQ_DOWNLOADER
            )

            else -> false
        }
    }

    /**
     * 判断应用是否安装
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        if (packageName.isEmpty()) return false

        var packageInfo: PackageInfo? = null
        try {
            // Flags 0 only asks whether the package exists; NameNotFoundException leaves
            // packageInfo null, which reads as not installed.
            packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return packageInfo != null
    }

    /**
     * 使用市场Intent启动应用商店
     */
    fun startMarketIntent(context: Context, packageName: String, marketPackageName: String) {
        val uri = Uri.parse(MARKET_URI_PREFIX + packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Limiting the intent to one store makes startActivity throw ActivityNotFoundException
        // when that store is absent.
        intent.setPackage(marketPackageName)
        // Needed when context is not an Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 启动应用市场
     *
     * @param context 上下文
     * @return 是否启动成功
     */
    fun launchMarket(context: Context): Boolean {
        // Package name of the running app, so the store opens this app's own page.
        val packageName = AppUtils.getAppPackageName()
        return launchMarketForBrand(context, packageName)
    }

    /**
     * 启动应用市场
     */
    fun launchMarketForBrand(context: Context, packageName: String): Boolean {
        try {
            // 拿到厂商的英文名称
            val name = getBrand()
            // Uppercasing lets lower or mixed case brand values match the BrandNames constants.
            val brand = name.uppercase(Locale.getDefault())

            // 当获取不到手机厂商名字的时候，遍历跳
            if (TextUtils.isEmpty(brand)) {
                return tryLaunchAnyMarket(context, packageName)
            }

            // OPPO 依次启动两个市场，其中任一启动失败则遍历跳
            if (brand == BrandNames.BRAND_OPPO && (!tryStartMarket(
                    context, packageName, MarketPackages.HEYTAP_MARKET
                ) || !tryStartMarket(
                    context, packageName, MarketPackages.OPPO_MARKET
                ))
            ) {
                return tryLaunchAnyMarket(context, packageName)
            }

            val marketPackage = resolveMarketPackage(brand)
            if (marketPackage.isEmpty()) {
                // 如果没有根据手机品牌找到对应的市场ID 直接遍历跳
                return tryLaunchAnyMarket(context, packageName)
            }

            // A failed brand store start falls through to the generic list, so the result reflects
            // whichever attempt ran last.
            if (!tryStartMarket(
                    context, packageName, marketPackage
                )
            ) {
                // 如果启动应用市场失败, 直接遍历跳
                return tryLaunchAnyMarket(context, packageName)
            }
            return true
        } catch (e: ActivityNotFoundException) {
            // Reached only for exceptions not caught inside tryStartMarket, such as from the
            // installed package checks; both handlers log and then return false below.
            Log.e(TAG, "要跳转的应用市场不存在!")
        } catch (e: Exception) {
            Log.e(TAG, "其他错误：" + e.message)
        }
        return false
    }

    /**
     * 尝试启动指定的应用商店
     */
    fun tryStartMarket(
        context: Context, packageName: String, marketPackageName: String
    ): Boolean {
        // Any exception from startMarketIntent, not only a missing store, is logged and reported
        // as false.
        try {
            startMarketIntent(context, packageName, marketPackageName)
            return true
        } catch (e: Exception) {
            Log.e(TAG, "要跳转的应用市场不存在!")
            return false
        }
    }
}
