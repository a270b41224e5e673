/*
 * Opens a URL in WebViewActivity, passing the title and URL as a WebViewProtocol that
 * RouterNavigator attaches to the launch intent; openPage only forwards to openWebPage.
 */
package app.protocol

import android.content.Context
import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.api.page.webview.WebViewActivity
import cn.garvovia.hms.galtatix.api.page.webview.WebViewProtocol

fun openPage(context: Context, title: String, url: String){
    openWebPage(context, title, url)
}

/**
 * 打开H5页面
 */
fun openWebPage(context: Context, title: String, url: String) {
    RouterNavigator.startActivity(context, WebViewActivity::class.java, WebViewProtocol(title, url))
}
