/*
 * Loads the user's real-name verification record and submits a new one with front and back ID card
 * images. getRealNameInfo fetches the record, copies its audit status into the stored user info,
 * and routes the record by status to one of two LiveData. saveRealName uploads both images and,
 * when an upload returns null, reuses the file id kept from the last load in realNameBean, then
 * submits name, number and both ids. Both image paths must be set before saving, since they are
 * read with !!.
 */
package cn.garvovia.hms.galtatix.personal.page.realname

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.garvovia.hms.galtatix.api.business.UserInfo
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.personal.bean.RealNameBean
import event.EventReporter
import kotlinx.coroutines.launch
import app.oss.AliOssUtils
import service.RealNameRepository
import app.core.AppContextHolder
import uistate.UiState

class RealNameViewModel : BaseViewModel() {

    /**
     * Last loaded record; saveRealName reads its front and back file ids when an upload gives no
     * file.
     */
    var realNameBean: RealNameBean? = null

    var pendingRealNameData = MutableLiveData<RealNameBean>()

    var auditRealNameData = MutableLiveData<RealNameBean>()

    var frontImagePath = MutableLiveData<String>()

    var backImagePath = MutableLiveData<String>()

    /**
     * Only ever set to true, after a successful submit; failures leave it unchanged.
     */
    var saveSuccess: MutableLiveData<Boolean?> = MutableLiveData()


    fun getRealNameInfo() {
        isLoadingEnabled = true
        viewModelScope.launch {
            val repository = RealNameRepository.getRealNameInfo(stateLiveData)
            if (repository.isSuccessful) {
                // A successful response is assumed to carry data; a null here throws inside the
                // coroutine.
                val bean = repository.data!!
                val userInfo = AppContextHolder.userInfo
                userInfo.idcard_status = bean.audit_status
                UserInfo.save(userInfo)
                // Statuses 0 and 2 go to pendingRealNameData and 1 and 3 to auditRealNameData; any
                // other value updates neither, yet the bean is still kept and Success posted.
                when (bean.audit_status) {
                    0 -> {
                        pendingRealNameData.value = bean
                    }
                    1 -> {
                        auditRealNameData.value = bean
                    }
                    2 -> {
                        pendingRealNameData.value = bean
                    }
                    3 -> {
                        auditRealNameData.value = bean
                    }
                }
                realNameBean = bean
                stateLiveData.value = UiState.Success
            } else {
                stateLiveData.value = UiState.Failure
            }
        }
    }

    fun saveRealName(name: String, IDNumber: String) {
        viewModelScope.launch {
            loadingLiveData.value = true
            val frontFile = AliOssUtils.uploadFile(
                frontImagePath.value!!, "mr/my/idcard", is_private = 1
            )
            // Without a new upload, fall back to the previously submitted front image
            if (frontFile == null) {
                val frontFileId = realNameBean?.idcard_front_file_id_data?.file_id
                // A file id of 0 counts as no prior image, and a picked local image whose upload
                // failed is not replaced by the old one; the save is abandoned with loading
                // cleared and saveSuccess left unset.
                if (frontFileId == null || frontFileId == 0 || !AliOssUtils.isRemoteUrl(frontImagePath.value!!)) {
                    loadingLiveData.value = false
                    return@launch
                }
            }
            val backFile = AliOssUtils.uploadFile(
                backImagePath.value!!, "mr/my/idcard", is_private = 1
            )
            // Without a new upload, fall back to the previously submitted back image
            if (backFile == null) {
                val backFileId = realNameBean?.idcard_back_file_id_data?.file_id
                // Same rule as the front image: no non-zero prior id, or a local path, ends the
                // save.
                if (backFileId == null || backFileId == 0 || !AliOssUtils.isRemoteUrl(backImagePath.value!!)) {
                    loadingLiveData.value = false
                    return@launch
                }
            }
            // A null upload only gets this far when a non-zero prior id exists, which the !! then
            // reads.
            RealNameRepository.subRealNameInfo(
                name,
                IDNumber,
                (frontFile?.id ?: realNameBean!!.idcard_front_file_id_data!!.file_id).toString(),
                (backFile?.id ?: realNameBean!!.idcard_back_file_id_data!!.file_id).toString()
            ).let {
                if (it.isSuccessful) {
                    viewModelScope.launch {
                        // Updates the in-memory status to 1 without calling UserInfo.save, unlike
                        // getRealNameInfo.
                        AppContextHolder.userInfo.idcard_status = 1
                        EventReporter.post("user_real_name_event", "")
                    }
                    saveSuccess.value = true
                }
            }
            // Loading is cleared whether or not the submit succeeded.
            loadingLiveData.value = false
        }
    }
}
