/*
 * Shows a bottom-sheet dialog asking the user to accept the service agreement and privacy policy,
 * with both titles in the text as colored links that open web pages. Accepting runs sureCallback,
 * saves the protocol info as agreed and no longer to be shown, and marks privacy as agreed.
 * Declining closes the dialog and finishes the hosting activity.
 */
package app.protocol

import android.app.Dialog
import android.content.Context
import app.extension.findFragmentActivity
import app.ui.ColorClickableSpan
import app.core.AppContextHolder
import cn.garvovia.hms.galtatix.api.business.ProtocolInfo
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.AccountDialogProtocolBinding
import com.blankj.utilcode.util.SpanUtils
import network.NetworkApiManager

class ProtocolDialog(context: Context, val sureCallback: () -> Unit):Dialog(context, R.style.common_bottom_sheet_dialog) {

    val binding by lazy { AccountDialogProtocolBinding.inflate(layoutInflater) }

    init {
        // initSpan fills binding.tvContent, and the lazy binding is inflated at this point, so the
        // content view set next already holds its text.
        initSpan()
        setContentView(binding.root)
        // Back presses and outside taps cannot dismiss it, so the user must pick one of the two
        // buttons.
        setCancelable(false)
        binding.btCancel.setOnClickListener {
            //关闭所在页面
            dismiss()
            context.findFragmentActivity()?.finish()
        }
        binding.btSure.setOnClickListener {
            sureCallback()
            AppContextHolder.protocolInfo.let {
                it.showProtocolDialog = false
                it.agreeProtocol = true
                ProtocolInfo.save(it)
            }
            AppContextHolder.setAgreedPrivacy(true)
            dismiss()
        }
    }

    fun initSpan() {
        // Both links use this color. Each link's target is the base network URL plus a fixed path,
        // opened through openPage with that link's title.
        val color = context.resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_text_5900ac)
        //修改字体颜色
        SpanUtils.with(binding.tvContent)
            .append(context.getString(R.string.account_protocol_dialog_content1))
            .append(context.getString(R.string.account_login_user_protocol1))
            .setClickSpan(
                ColorClickableSpan(color, {
                    //点击跳转协议页
                    openPage(
                        context,
                        "用户服务协议",
                        NetworkApiManager.baseUrl+"/galtatix/mapp/global/protocol_version/get_user_agreement_data"
                    )
                })
            )
            .append("和")
            .append("《隐私政策》").setClickSpan(
                ColorClickableSpan(color, {
                    openPage(
                        context,
                        "隐私政策",
                        NetworkApiManager.baseUrl+"/galtatix/mapp/global/protocol_version/get_privacy_policy_data"
                    )
                })
            )
            .append(context.getString(R.string.account_protocol_dialog_content3))
            .create()
    }
}
