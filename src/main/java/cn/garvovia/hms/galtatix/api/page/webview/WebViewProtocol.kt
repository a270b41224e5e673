/*
 * Router arguments for WebViewActivity: its bar title and the url to load.
 */
package cn.garvovia.hms.galtatix.api.page.webview

import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol

import kotlinx.parcelize.Parcelize

@Parcelize
class WebViewProtocol(
    var title : String,
    var url : String
) : PageProtocol
