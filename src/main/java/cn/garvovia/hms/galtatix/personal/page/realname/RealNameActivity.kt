/*
 * Shows the real-name verification form, made of a name, an ID number and front and back ID card
 * images. onEnterForeground asks the view model to load existing info. It comes back either as
 * pendingRealNameData, which pre-fills an editable form and may show a review remark, or as
 * auditRealNameData, which locks the form and hides the save button. The image paths live in view
 * model LiveData: observers render them, and tapping an image writes a newly picked path. Save
 * validates the inputs, calls saveRealName, and closes the screen once saveSuccess emits.
 */
package cn.garvovia.hms.galtatix.personal.page.realname

import android.view.View
import app.extension.dpToPx
import app.ui.setGone
import app.extension.loadUrl
import app.extension.setRequiredLabel
import app.mediaselect.requestImagePermission
import app.mediaselect.selectImage
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalActivityRealNameBinding
import com.blankj.utilcode.util.AppUtils
import toast.ToastUtil

class RealNameActivity : BaseActivityV1<PersonalActivityRealNameBinding, RealNameViewModel>() {

    /**
     * Converted to pixels once. It is applied as the state layout's bottom padding only when the
     * review remark is shown.
     */
    private val bottomPadding = 8.dpToPx()

    private fun observeIdCard() {
        // Pending data only pre-fills the fields; they stay editable.
        viewModel.pendingRealNameData.observe(this) {
            bodyBinding.vRealName.setGone()
            bodyBinding.etName.setText(it.realname)
            bodyBinding.etNum.setText(it.idcard)
            // Status 2 is the only case that shows audit_remark in tvOptions and adds the bottom
            // padding.
            if (it.audit_status == 2) {
                bodyBinding.tvOptions.setVisibility(View.VISIBLE)
                bodyBinding.tvOptions.text =
                    getString(R.string.personal_real_name_opinion, it.audit_remark)
                bodyBinding.llState.setPadding(
                    bodyBinding.llState.paddingStart,
                    bodyBinding.llState.paddingTop,
                    bodyBinding.llState.paddingEnd,
                    bottomPadding
                )
            }
            // With status 0 the image paths are left as they are. Any other status sets both, and
            // missing file data becomes an empty string.
            if (it.audit_status != 0) {
                viewModel.frontImagePath.value = it.idcard_front_file_id_data?.file_url ?: ""
                viewModel.backImagePath.value = it.idcard_back_file_id_data?.file_url ?: ""
            }
        }
        // Disables the text fields and both image views and hides save, which makes the form
        // read-only.
        viewModel.auditRealNameData.observe(this) {
            bodyBinding.vRealName.setGone()
            bodyBinding.etName.isEnabled = false
            bodyBinding.etName.setText(it.realname)
            bodyBinding.etNum.isEnabled = false
            bodyBinding.etNum.setText(it.idcard)
            viewModel.frontImagePath.value = it.idcard_front_file_id_data?.file_url ?: ""
            viewModel.backImagePath.value = it.idcard_back_file_id_data?.file_url ?: ""

            bodyBinding.ivFirst.isEnabled = false
            bodyBinding.ivBack.isEnabled = false

            bodyBinding.btSave.visibility = View.GONE
        }
    }

    private fun observeImages() {
        // Any emitted value, including an empty string, hides the hint and is loaded into the
        // image.
        viewModel.frontImagePath.observe(this) {
            bodyBinding.tvFirstHint.visibility = View.GONE
            bodyBinding.ivFirst.loadUrl(it)
        }
        bodyBinding.ivFirst.setOnClickListener {
            // The picker opens only from inside the permission callback. The chosen path goes into
            // the LiveData, and the observer above displays it.
            requestImagePermission(AppUtils.getAppName() + "需要访问您的相册权限、媒体文件权限，完成身份实名认证") {
                selectImage(this@RealNameActivity) {
                    viewModel.frontImagePath.value = it.path
                }
            }
        }
        viewModel.backImagePath.observe(this) {
            bodyBinding.tvBackHint.visibility = View.GONE
            bodyBinding.ivBack.loadUrl(it)
        }
        bodyBinding.ivBack.setOnClickListener {
            requestImagePermission(AppUtils.getAppName() + "需要访问您的相册权限、媒体文件权限，完成身份实名认证") {
                selectImage(this@RealNameActivity) {
                    viewModel.backImagePath.value = it.path
                }
            }
        }
    }

    private fun observeSaveResult() {
        bodyBinding.btSave.setOnClickListener {
            // Checks run in order (name, number, images), and the first failure shows a toast and
            // stops.
            val name = bodyBinding.etName.text.toString()
            if (name.isEmpty()) {
                ToastUtil.showToast(getString(R.string.personal_real_name_save_name_hint))
                return@setOnClickListener
            }
            val num = bodyBinding.etNum.text.toString()
            if (num.isEmpty()) {
                ToastUtil.showToast(getString(R.string.personal_real_name_save_num_hint))
                return@setOnClickListener
            }
            // both ID card images are required
            if (viewModel.frontImagePath.value == null || viewModel.backImagePath.value == null) {
                ToastUtil.showToast(getString(R.string.personal_real_name_save_pic_hint))
                return@setOnClickListener
            }
            // Only the name and number are passed; the image paths are held in the view model's
            // LiveData.
            viewModel.saveRealName(name, num)
        }
        // Every emission shows the success toast and closes the activity.
        viewModel.saveSuccess.observe(this) {
            ToastUtil.showToast(getString(R.string.personal_real_name_save_success))
            finish()
        }
    }


    override fun isContentInflatedByActivity(): Boolean {
        return !viewModel.isLoadingEnabled
    }

    /**
     * Requests the info each time this runs; the observers registered in onEnterBackground deliver
     * the result.
     */
    override fun onEnterForeground() {
        viewModel.getRealNameInfo()
    }

    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.personal_real_name_title)
    }

    /**
     * Starts observing loading and marks the name and number labels as required before wiring the
     * data observers and click listeners.
     */
    override fun onEnterBackground() {
        viewModel.observeLoading(this)
        bodyBinding.tvName.setRequiredLabel()
        bodyBinding.tvNum.setRequiredLabel()

        observeIdCard()

        observeImages()

        observeSaveResult()
    }


    override fun useScrollContainer(): Boolean {
        return true
    }

}
