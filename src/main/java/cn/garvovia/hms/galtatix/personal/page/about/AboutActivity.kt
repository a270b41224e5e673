package cn.garvovia.hms.galtatix.personal.page.about

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.garvovia.hms.galtatix.personal.page.log.LogActivity
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.AccountActivityAboutBinding
import cn.garvovia.hms.galtatix.usr.dialog.ProgressPop
import cn.garvovia.hms.galtatix.usr.dialog.UpdateDialog
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.network.ext.getSuccessData
import cn.welvebex.hms.network.ext.observeVmResult as vmObserver
import app.ui.setSingleClickWithTag as clickSingleV2
import app.extension.appName
import app.extension.appVersionName
import app.extension.isAgreedPrivacy
import network.NetworkApiManager
import toast.ToastUtil

class AboutActivity : CommonActivity<AccountActivityAboutBinding>() {

    /**
     * Lazy, so the provider is only queried once the activity is in use; the instance is scoped to
     * this activity.
     */
    private val viewModel: AboutViewModel by lazy {
        ViewModelProvider(this).get(AboutViewModel::class.java)
    }

    private val appName: String by lazy {
        appName()
    }

    /**
     * Fills the version string resource with the installed version name as its format argument.
     */
    private val versionName: String by lazy {
        getString(R.string.personal_about_version, appVersionName())
    }

    override fun setupImmersionBar() {
        titleBar.apply {
            replaceLeftWithBackIcon {
                finish()
            }
            replaceCenterWithText({
                text = getString(R.string.personal_about_title, appName)
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?, firstCreated: Bundle?) {
        viewModel.checkUpdate()
        // On success the entity's version() goes into the secondary version line; on error only a
        // toast appears and the text stays unchanged.
        vmObserver(viewModel.updateResult) {
            onSuccess {
                binding.subVersionText.text = it.version()
            }
            onError {
                ToastUtil.show(it.errorMessage)
            }
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?, firstCreated: Bundle?) {
        binding.apply {
            appNameText.text = appName
            versionText.text = versionName
            bottomAppNameText.text = "示例公司 版权所有"

            setupProtocolText()

            bindClickListeners()
        }
    }

    private fun AccountActivityAboutBinding.bindClickListeners() {
        scoreLayout.clickSingleV2 {
            if (!isAgreedPrivacy()) {
                ToastUtil.show(getString(R.string.personal_about_go_score_error))
            }
        }

        updateLayout.clickSingleV2 {
            // apply makes the UpdateEntity the receiver, so needForceUpdate() and download_link
            // below refer to it. apply returns that non-null receiver, so the elvis toast appears
            // only when there is no success data.
            viewModel.updateResult.getSuccessData()?.apply {
                if (!this.needUpdateV2()) {
                    ToastUtil.show("当前是最新版本")
                }
                // The callback opens the download progress popup, passing the entity's
                // force-update flag and download link.
                UpdateDialog.show(this@AboutActivity, this, true) {
                    // 弹出框架下载
                    ProgressPop.show(
                        this@AboutActivity,
                        needForceUpdate(),
                        download_link
                    )
                }
            } ?: ToastUtil.show("更新信息获取失败")
        }

        logLayout.clickSingleV2 {
            Intent(this@AboutActivity, LogActivity::class.java).let {
                startActivity(it)
            }
        }
    }

    private fun setupProtocolText() {
        binding.protocolText.apply {
            // Cleared first because everything below appends, so running this again does not stack
            // a second set of links.
            text = ""

            val protocolText = getString(R.string.personal_about_protocol1)
            // Both agreement URLs are built from NetworkApiManager.baseUrl at call time.
            val protocolUrl =
                NetworkApiManager.baseUrl + "/galtatix/mapp/global/protocol_version/get_user_agreement_data"
            append(
                viewModel.buildProtocolSpan(
                    this@AboutActivity,
                    protocolText,
                    protocolUrl
                )
            )
            append(getString(R.string.personal_about_protocol2))
            val protocolText2 = getString(R.string.personal_about_protocol3)
            val protocolUrl2 =
                NetworkApiManager.baseUrl + "/galtatix/mapp/global/protocol_version/get_privacy_policy_data"
            append(
                viewModel.buildProtocolSpan(
                    this@AboutActivity,
                    protocolText2,
                    protocolUrl2
                )
            )
            // Without a LinkMovementMethod the ClickableSpans never receive taps, and the
            // transparent highlight hides the tap highlight.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ContextCompat.getColor(this@AboutActivity, android.R.color.transparent)
        }
    }
}
