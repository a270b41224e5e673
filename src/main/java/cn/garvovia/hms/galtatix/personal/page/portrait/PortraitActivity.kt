/*
 * Shows the user's avatar and lets them replace it with an image chosen in a selection dialog,
 * which opens from the title bar icon or from the avatar itself. A chosen image is uploaded to OSS
 * first, and the resulting file id is then sent to the server. Only when that request succeeds are
 * the displayed image, the saved user info and the "user_portrait_event" listeners updated.
 */
package cn.garvovia.hms.galtatix.personal.page.portrait

import android.view.MenuItem
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.extension.loadUrl
import app.extension.loadUrlWithError
import app.oss.AliOssUtils
import cn.garvovia.hms.galtatix.api.business.FileInfoBean
import cn.garvovia.hms.galtatix.api.business.UserInfo
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.personal.dialog.SelectImageDialog
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.UsrActivityPortraitBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch
import service.RealNameRepository
import app.core.AppContextHolder
class PortraitActivity : BaseActivityV1<UsrActivityPortraitBinding, BaseViewModel>() {

    /**
     * Runs in lifecycleScope, so the upload and the request stop with the activity. The loading
     * dialog is dismissed on both exits: after a failed upload, or after the request whatever its
     * outcome.
     */
    private fun changePortrait(path: String) {
        lifecycleScope.launch {
            showLoadingWithTimeout()
            // A null result means the upload failed. The server is given the returned id, not the
            // path.
            val data = AliOssUtils.uploadFile(path, "mr/my/avatar", 0)
            if (data == null) {
                dismissLoading()
                return@launch
            }
            val response = RealNameRepository.changePortrait(data.id.toString())
            if (response.isSuccessful) {
                // Loads the local path, so the new avatar shows without downloading it again. That
                // same local path is also stored as file_url below.
                bodyBinding.ivPortrait.loadUrl(path)
                val user = AppContextHolder.userInfo
                // Replaces the whole avatar file data with a new bean that has only file_url set.
                user.avatar_file_data = FileInfoBean().apply {
                    file_url = path
                }
                UserInfo.save(user)
                // Listeners registered on "user_portrait_event" receive the current user info from
                // AppContextHolder.
                LiveEventBus.get<UserInfo>("user_portrait_event").post(AppContextHolder.userInfo)
            }
            dismissLoading()
        }
    }

    private fun showSelectImageDialog() {
        SelectImageDialog(this) { path ->
            changePortrait(path)
        }.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only home acts, but returning true marks every menu item as handled.
        if (item.itemId == android.R.id.home) {
            onBackPressed();
        }
        return true
    }

    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.personal_portrait_title)
        // Reuses the title bar's close icon as a menu-more button that opens the image picker.
        titleBinding.closeIcon.apply {
            visibility = View.VISIBLE
            setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.persnal_ic_menu_more, null))
            setOnClickListener {
                showSelectImageDialog()
            }
        }
    }

    /**
     * An empty URL falls back to the default portrait drawable through errorRes.
     */
    override fun onEnterBackground() {
        bodyBinding.ivPortrait.loadUrlWithError(
            AppContextHolder.userInfo.avatar_file_data?.file_url.orEmpty(),
            errorRes = R.drawable.personal_ic_defalut_protrait
        )
        bodyBinding.ivPortrait.setOnClickListener {
            showSelectImageDialog()
        }
    }

}
