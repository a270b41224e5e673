/*
 * Starts activities and builds fragments, passing one PageProtocol Parcelable under PROTOCOL_KEY.
 * Launch calls put the protocol into the Intent extras through attachProtocol, createFragment puts
 * it into the fragment's arguments, and the getProtocol helpers read it back from an activity,
 * intent, bundle or fragment. Alias lookups go through ActivityRouter and FragmentRouter, so an
 * alias must be registered before it is used here.
 */
package app.config2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import activityresult.getActivityResultLauncher
import app.extension.findFragmentActivity
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol

object RouterNavigator {

    const val TAG = "RouterNavigator"
    const val PROTOCOL_KEY = "protocol_key"

    fun getFragmentClass(context: Context, fragmentAlias: String): Class<Fragment>? {
        return FragmentRouter.getFragmentClass(fragmentAlias)
    }

    fun createFragment(context: Context, fragmentAlias: String, protocol: PageProtocol? = null): Fragment? {
        // An unregistered alias yields null instead of a fragment.
        val fragmentClass = getFragmentClass(context, fragmentAlias) ?: return null

        // Reflective creation needs a public no-argument constructor on the fragment class.
        return fragmentClass.newInstance().apply {
            // Without a protocol the fragment gets no arguments at all.
            if (protocol != null) {
                val bundle = Bundle().apply {
                    putParcelable(PROTOCOL_KEY, protocol) // 将协议对象放入Bundle
                }
                arguments = Bundle().apply {
                    putAll(bundle) // 将协议Bundle合并到Fragment的参数中
                }
            }
        }
    }

    // 提供获取协议对象的统一方法，支持泛型
    inline fun <reified T : PageProtocol> getProtocol(activity: Activity): T? {
        val bundle = activity.intent.extras
        // Because T is reified, a missing key and a stored object of another type both give null.
        return bundle?.getParcelable<T>(PROTOCOL_KEY) as? T
    }

    inline fun <reified T : PageProtocol> getProtocolFromIntent(intent: Intent): T? {
        val bundle = intent.extras
        return bundle?.getParcelable<T>(PROTOCOL_KEY) as? T
    }

    inline fun <reified T : PageProtocol> getProtocolFromBundle(bundle: Bundle?): T? {
        return bundle?.getParcelable<T>(PROTOCOL_KEY) as? T
    }

    inline fun <reified T : PageProtocol> getProtocolFromFragment(fragment: Fragment): T? {
        val bundle = fragment.arguments
        return bundle?.getParcelable<T>(PROTOCOL_KEY) as? T
    }

    // 统一管理参数绑定
    fun attachProtocol(intent: Intent, protocol: PageProtocol? = null): Intent {
        // A null protocol leaves the intent untouched; otherwise the extras are merged, replacing
        // any existing value under PROTOCOL_KEY.
        if (protocol != null) {
            intent.putExtras(Bundle().apply {
                putParcelable(PROTOCOL_KEY, protocol)
            })
        }
        return intent
    }

    // 启动Activity，支持直接使用Intent和协议对象
    fun startWithProtocol(context: Context, intent: Intent, protocol: PageProtocol? = null) {
        val finalIntent = attachProtocol(intent, protocol)
        context.startActivity(finalIntent)
    }

    // 启动Activity
    fun <T : Activity> startActivity(context: Context, clazz: Class<T>, protocol: PageProtocol? = null) {
        val intent = Intent(context, clazz)
        startWithProtocol(context, intent, protocol)
    }

    // 启动Activity，通过别名
    fun startActivityByAlias(context: Context?, activityAlias: String, protocol: PageProtocol? = null) {
        // A null context or an unknown alias makes this return silently without starting anything.
        if (context == null) return
        val clazz = ActivityRouter.getActivityClass(activityAlias) ?: return
        startActivity(context, clazz, protocol)
    }

    /**
     * startActivityForResult 需要依赖当前Activity实例，不能使用 ApplicationContext
     */
    fun startForResult(
        context: Context,
        intent: Intent,
        protocol: PageProtocol? = null,
        callback: (ActivityResult) -> Unit
    ) {
        val finalIntent = attachProtocol(intent, protocol)
        // Returns silently when no FragmentActivity is found from the context or it has no result
        // launcher, and the callback then never runs.
        val host = context.findFragmentActivity() ?: return
        val launcher = host.getActivityResultLauncher() ?: return
        launcher.launch(finalIntent) {
            callback(it)
        }
    }
}
