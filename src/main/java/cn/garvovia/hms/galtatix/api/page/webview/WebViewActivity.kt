/*
 * Shows a web page with a title bar and a progress bar. setupImmersionBar reads a WebViewProtocol
 * from the "protocol_key" extra to set the title and the url field. initIntentData configures the
 * WebView and its clients. initView loads url as it stands, so url must be set before initView
 * runs.
 */
package cn.garvovia.hms.galtatix.api.page.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.common.databinding.CommonActivityWebviewBinding
import cn.welvebex.hms.common.activity.CommonActivity

class WebViewActivity:CommonActivity<CommonActivityWebviewBinding>() {

    /**
     * Stays empty unless setupImmersionBar has found a WebViewProtocol, and initView loads it
     * unchanged.
     */
    private var url = ""

    override fun initIntentData(savedInstanceState: Bundle?, intent: Bundle?) {
        binding.webview.settings.apply {
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            loadWithOverviewMode = true
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // Shows the progress bar when a page starts loading and hides it again when loading
        // finishes.
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }
        }

        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress
            }
        }
    }

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        // Returns early, leaving the title and url untouched, when the extra is missing or is a
        // different PageProtocol.
        val protocol = intent.extras?.getParcelable<PageProtocol>("protocol_key") as? WebViewProtocol ?: return
        titleBar.setCenterText{
            // Strips every 《 and 》 mark, so "《Terms》" is shown as "Terms".
            text = protocol.title.replace("《", "").replace("》", "")
        }
        url = protocol.url
    }

    override fun initView(savedInstanceState: Bundle?, intent: Bundle?) {
        binding.webview.loadUrl(url)
    }
}
