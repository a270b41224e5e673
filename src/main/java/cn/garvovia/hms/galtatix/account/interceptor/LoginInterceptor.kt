/*
 * Registered as an ARouter interceptor at priority 30, it changes how the login page is launched
 * so that it starts in a fresh task, and lets other routes continue unchanged.
 */
package cn.garvovia.hms.galtatix.account.interceptor

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

@Interceptor(priority = 30)
class LoginInterceptor : IInterceptor {

    override fun init(context: Context?) {

    }

    /**
     * The operation of this interceptor.
     *
     * @param postcard meta
     * @param callback cb
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
       // If either argument is null, processing stops here and onContinue is never called for this
       // navigation.
       if (postcard== null){
           return
       }
        if (callback== null){
            return
        }
        // NEW_TASK is what lets CLEAR_TASK take effect, so the existing task is wiped before login
        // opens. SINGLE_TOP reuses a login instance that is already on top.
        if (postcard.path == "/userGroup/LoginActivity"){
            postcard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            postcard.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        callback.onContinue(postcard)
    }

}
