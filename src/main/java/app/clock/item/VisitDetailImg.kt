/*
 * Manages the list of proof images, which ends with the shared emptyVisitImg placeholder while
 * there is room for more. addPhoto and removeImage keep that placeholder in place. handleReq
 * uploads the local images and sends the collected file ids as req.picture.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClockReq
import cn.garvovia.hms.galtatix.api.model.bean.VisitImageItem
import cn.garvovia.hms.galtatix.api.model.bean.emptyVisitImg
import app.oss.AliOssUtils
import kotlinx.coroutines.coroutineScope

/**
 * 详情图片Item, 证明图片列表。
 */
data class VisitDetailImg(
    val imgs: MutableList<VisitImageItem>,
    var isDetail: Boolean = false
) : VisitClockItem {
    var changed: Boolean = false

    override val type: Int get() = 13

    override suspend fun handleReq(req: ClockReq) {
        // In detail mode, req.picture is left untouched and nothing is uploaded.
        if (isDetail) return

        req.picture = coroutineScope {
            val ossDeletefiles = mutableListOf<Int>() // 云端图片文件
            val ossChangefiles = mutableListOf<VisitImageItem>() // 本地图片文件

            // 区分本地文件和网络文件
            imgs.forEach {
                // A non-empty entry that is not a URL is a local file and must be uploaded. An
                // entry that is already a URL keeps its existing file_id.
                if (it.isEmpty().not() && it.isUrl().not()) {
                    ossChangefiles.add(it)
                } else if (it.isEmpty().not() && it.isUrl()) {
                    // 网络文件没有改变
                    ossDeletefiles.add(it.file_id)
                }
            }
            val ossLocalfiles = imgs.filter {
                it.isEmpty().not() && it.isUrl().not()
            }

            ossChangefiles.forEach {
                // If uploadFile returns null, that image adds no id, so it is dropped from
                // req.picture without an error.
                AliOssUtils.uploadFile(it.path(), "mr/visit/proof", 1)?.let { ossFile ->
                        ossDeletefiles.add(ossFile.id)
                    }
            }
            ossDeletefiles
        }
    }

    override fun clear() {

    }

    fun addPhoto(path: String) {
        val newImg = VisitImageItem().apply {
            file_url = path
            canChange = true
        }

        if (imgs.contains(emptyVisitImg)) {
            imgs.remove(emptyVisitImg)
        }

        imgs.add(newImg)
        // The placeholder is re-added only while the list is below five. For example, four photos
        // plus the placeholder leave five entries and no placeholder, which caps the list at five
        // photos.
        if (imgs.size < 5) {
            imgs.add(emptyVisitImg)
        }
    }

    fun removeImage(item: VisitImageItem) {
        imgs.remove(item)
        if (imgs.contains(emptyVisitImg).not()) {
            imgs.add(emptyVisitImg)
        }
    }
}
