/*
 * Holds the feedback media and submits feedback: a coroutine drops media with empty paths, uploads
 * the rest to OSS in parallel, keeps their file ids in list order, then sends the text and ids in
 * one request and passes the outcome to the caller's callback.
 */
package cn.garvovia.hms.galtatix.personal.page.feedback

import android.os.Build
import androidx.lifecycle.viewModelScope
import app.json.toJsonString
import app.oss.AliOssUtils
import app.lifecycle.launchReq
import app.request2.ProfileRequestHolder
import toast.ToastUtil
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.info.LocalMediaInfo
import cn.garvovia.hms.galtatix.api.utils.oss.OssFile
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FeedbackViewModel : BaseViewModel(){
    private val apiService by lazy { ProfileRequestHolder.instance }

    /**
     * The activity's media view receives this same list, and pushImage removes entries from it.
     */
    val mediaList = arrayListOf<LocalMediaInfo>()
    fun submitFeedback(content: String, block:(Boolean)-> Unit) {
        pushImage(content, block)
    }

    fun pushImage(content: String, block:(Boolean)-> Unit) {

        viewModelScope.launch {
            // One slot per remaining media item, filled with its uploaded file
            val newUri = arrayListOf<OssFile?>().also {
                val removeList = arrayListOf<LocalMediaInfo>()
                mediaList.forEach mediaList@{ media ->
                    if (media.path.isEmpty()){
                        removeList.add(media)
                        return@mediaList
                    }
                    it.add(null)
                }
                // Entries are removed after the loop, so the list isn't changed while forEach
                // iterates it; for example, 3 items with one empty path leave 2 items and 2 null
                // slots.
                mediaList.removeAll(removeList)
            }
            LogUtils.d(newUri.size, mediaList.size)
            mediaList.mapIndexed { _, media ->
                async {
                    val ossFile = AliOssUtils.uploadFile(media.path, "mr/my/feedback", 0)
                    // Writing by index keeps the ids in mediaList order, whatever order the
                    // uploads finish in.
                    newUri[mediaList.indexOf(media)] = ossFile
                }
            }.forEach {
                it.await()
            }

            val fileIds = newUri.map { "${it!!.id}" }
            LogUtils.d(fileIds.toJsonString(),Build.VERSION.SDK_INT)
            launchReq({ apiService.submitFeedback(mapOf("description" to content, "file_ids" to fileIds))}) {
                onError {
                    ToastUtil.show(it.errorMessage)
                }
                onComplete(block)
            }
        }
    }
}
