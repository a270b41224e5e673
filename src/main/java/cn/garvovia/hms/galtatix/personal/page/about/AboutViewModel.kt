/*
 * Holds the update-check state for the about screen and builds its clickable agreement links.
 * checkUpdate passes checkAppUpdate to launchReq along with updateResult, which the activity
 * observes and later reads. buildProtocolSpan turns a label into a span that opens
 * WebViewActivity, using the label as the page title and loading the given url.
 */
package cn.garvovia.hms.galtatix.personal.page.about

import android.content.Context
import android.text.NoCopySpan
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.api.AppUpdateApi
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.bean.UpdateEntity
import cn.garvovia.hms.galtatix.api.page.webview.WebViewActivity
import cn.garvovia.hms.galtatix.api.page.webview.WebViewProtocol
import cn.garvovia.hms.galtatix.user.R
import app.config2.RouterNavigator
import app.lifecycle.launchReq
import app.request2.ListRequestHolder
import app.net.result.ResultState

class AboutViewModel : BaseViewModel() {

    private val repository: AppUpdateApi by lazy {
        ListRequestHolder.instance
    }

    val updateResult = MutableLiveData<ResultState<UpdateEntity>>()

    fun checkUpdate() {
        launchReq({ repository.checkAppUpdate() }, updateResult)
    }

    fun buildProtocolSpan(context: Context, protocolText: String, url: String): SpannableString {
        return with(SpannableString(protocolText)) {
            // NoCopySpan keeps this click handler from being carried along when the text is copied
            // into another Spanned.
            setSpan(object :
                ClickableSpan(), NoCopySpan {
                override fun onClick(widget: View) {
                    // this@with is the SpannableString, so the page title equals the label that
                    // was passed in.
                    val title = this@with.toString()
                    RouterNavigator.startActivity(
                        context,
                        WebViewActivity::class.java,
                        WebViewProtocol(title, url)
                    )
                }

                // Replaces the default link look with the resource colour and no underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = context.resources.getColor(R.color.common_text_5900ac)
                    ds.isUnderlineText = false
                }
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            this
        }
    }
}
