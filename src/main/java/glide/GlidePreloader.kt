/*
 * Starts a Glide load of a URL into cache, tied to the application context.
 */
package glide

import android.app.Application
import com.bumptech.glide.Glide

object GlidePreloader {
    /**
     * 预加载图片
     * @param url 图片地址
     */
    fun preload(application: Application, url: String) {
        Glide.with(application).load(url).preload()
    }
}
