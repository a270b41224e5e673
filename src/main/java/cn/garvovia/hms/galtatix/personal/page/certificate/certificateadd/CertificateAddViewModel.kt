/*
 * Holds the state for adding or editing a certificate. A card taken from the opening intent puts
 * the screen in edit mode, and imagePath holds a newly picked image. save uploads the image if
 * there is one, then asks the repository to add or change the certificate. It sets loadingLiveData
 * to true first and back to false on every path that finishes. saveSuccess is set only when the
 * repository reports success.
 */
package cn.garvovia.hms.galtatix.personal.page.certificate.certificateadd

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.oss.AliOssUtils
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.personal.bean.card.CertificateCardBean
import cn.garvovia.hms.galtatix.user.R
import kotlinx.coroutines.launch
import service.RealNameRepository

class CertificateAddViewModel : BaseViewModel() {
    var imagePath: String? = null
    var cardLiveData = MutableLiveData<CertificateCardBean>()
    val saveSuccess = MutableLiveData<Boolean>()

    /**
     * The card is read from the "protocol_key" extra. getTitle and save both treat a non-null
     * cardLiveData as edit mode, so the edit title only appears if this has already run.
     */
    override fun onBindActivity(activity: Activity) {
        (activity.intent.extras
            ?.getParcelable<PageProtocol>("protocol_key") as? CertificateAddProtocol
        )?.let {
            if (it.cardBean != null) {
                cardLiveData.value = it.cardBean
            }
        }
    }

    fun getTitle(context: Context): String {
        return if (cardLiveData.value != null) {
            context.getString(R.string.personal_certificate_edit_title)
        } else {
            context.getString(R.string.personal_certificate_add_title)
        }
    }

    fun save(name: String) {
        loadingLiveData.value = true
        if (cardLiveData.value == null) {
            saveNewCertificate(name)
        } else {
            saveEditCertificate(name)
        }
    }

    fun saveEditCertificate(name: String) {
        viewModelScope.launch {
            val value = cardLiveData.value!!
            // 上传照片，如果更新了照片
            var imageId: String = value.file_data?.file_id.toString()
            if (imagePath != null) {
                val response =
                    AliOssUtils.uploadFile(imagePath!!, "mr/my/cert", 1)
                // If the upload returns null, the save stops with loading cleared and no
                // repository call, so saveSuccess stays unset and the screen stays open.
                if (response == null) {
                    loadingLiveData.value = false
                    return@launch
                }
                imageId = response.id.toString()
            }
            val certificateId = value.id.toString()
            val saveRes =
                RealNameRepository.changeStoreCert(certificateId, imageId, name)
            if (saveRes.isSuccessful) {
                saveSuccess.value = true
            }
            loadingLiveData.value = false
        }
    }

    fun saveNewCertificate(name: String) {
        viewModelScope.launch {
            // 上传照片
            val response = AliOssUtils.uploadFile(imagePath!!, "mr/my/cert", 1)
            if (response == null) {
                loadingLiveData.value = false
                return@launch
            }
            val saveRes = RealNameRepository.addStoreCert(response.id.toString(), name)
            if (saveRes.isSuccessful) {
                saveSuccess.value = true
            }
            loadingLiveData.value = false
        }
    }
}
