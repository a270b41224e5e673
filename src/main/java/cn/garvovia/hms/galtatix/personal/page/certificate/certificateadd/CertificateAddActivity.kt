/*
 * Shows the screen for adding or editing a certificate. The title comes from the view model, and a
 * card held by the view model fills the name field and the image. A picked image path is stored on
 * the view model. Saving checks the input here, then passes the name to the view model. When the
 * view model signals saveSuccess, this screen shows a toast, returns RESULT_OK and closes.
 */
package cn.garvovia.hms.galtatix.personal.page.certificate.certificateadd

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import app.extension.loadUrl
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.personal.dialog.SelectImageDialog
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalActivityCertificateAddBinding
import toast.ToastUtil
import edittext.showKeyboard

class CertificateAddActivity :
    BaseActivityV1<PersonalActivityCertificateAddBinding, CertificateAddViewModel>() {
    override fun onContentReady() {
        titleBinding.titleText.setText(viewModel.getTitle(this))
    }

    override fun onEnterBackground() {
        viewModel.observeLoading(this)
        /*监听 LiveData*/
        viewModel.cardLiveData.observe(this) {
            bodyBinding.etName.setText(it.cert_name)
            bodyBinding.ivCertificate.loadUrl(it.file_data?.file_url.toString())
        }
        /*获取焦点，显示键盘*/
        bodyBinding.etName.showKeyboard()
        /*绑定监听*/
        bindListeners()
    }

    fun bindListeners() {
        bodyBinding.flCertificate.setOnClickListener(this::onPickImageClick)
        bodyBinding.btSave.setOnClickListener(this::onSaveClick)
        viewModel.saveSuccess.observe(this) {
            ToastUtil.showToast(getString(R.string.personal_certificate_save_success))
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPickImageClick(view: View) {
        // The picked path goes into viewModel.imagePath, which both the save check and the upload
        // read, and it is shown in the image view straight away.
        SelectImageDialog(this, 2, false) {
            viewModel.imagePath = it
            bodyBinding.ivCertificate.loadUrl(it)
        }.show()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSaveClick(view: View) {
        val name = bodyBinding.etName.text.toString()
        if (name.isEmpty()) {
            ToastUtil.showToast(getString(R.string.personal_certificate_save_name))
            return
        }
        // An image counts as present if one was picked now or an existing card is being edited. In
        // add mode this means imagePath must be set, because saveNewCertificate asserts it is
        // non-null.
        if (viewModel.imagePath == null && viewModel.cardLiveData.value == null) {
            ToastUtil.showToast(getString(R.string.personal_certificate_save_pic))
            return
        }
        viewModel.save(name)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After any configuration change the screen is forced back to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
