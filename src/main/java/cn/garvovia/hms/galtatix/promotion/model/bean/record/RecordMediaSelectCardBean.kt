/*
 * Holds the state of a media-selection record card: media restored from a previous answer in
 * lastMedia, and every media item shown for the card in mediaList. initContent rebuilds both lists
 * from the previous answer's entries when one exists. obtainAnswerItem first uploads any local
 * file paths, then records the ids held in lastMedia as answers before the base class builds the
 * item. deleteLastMedia links the two lists by comparing a LocalMediaInfo path with a stored url.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.record

import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.api.model.info.LocalMediaInfo
import cn.garvovia.hms.galtatix.api.model.info.MediaType

import com.google.gson.internal.LinkedTreeMap

import media.MediaChecker

import app.oss.AliOssUtils

class RecordMediaSelectCardBean : BaseRecordCardBean(CARD_NAME) {

    companion object {
        const val CARD_NAME = "promotion_media_select_card"

        /**
         * 选择图片
         */
        const val TYPE_SELECT_IMAGE = 1

        /**
         * 可以选择图片和视频
         */
        const val TYPE_SELECT_MEDIA = 2
    }

    var selectType = TYPE_SELECT_IMAGE

    var mediaList: ArrayList<LocalMediaInfo> = arrayListOf()
    val lastMedia: MutableList<LastMediaInfo> by lazy { mutableListOf() }

    override fun initContent() {
        if (hasLastAnswer()) {
            initLastMedia()

            addAnswers(values())
        }
    }

    private fun initLastMedia() {
        // An entry is used only if it is a LinkedTreeMap with non-null id and url; any other entry
        // is skipped.
        texts().forEach { text ->
            (text as? LinkedTreeMap<String, Any?>)?.let { map ->
                val id = map["id"]?.toString()
                val url = map["url"]?.toString()
                val name = map["name"]?.toString()
                if (id != null && url != null) {
                    val info = LastMediaInfo(id, url)
                    // Starts as an image, so a name that is neither an image nor a video leaves
                    // both records typed as image.
                    val local = LocalMediaInfo(url, MediaType.MediaImage)
                    if (MediaChecker.isImage(name)) {
                        info.mediaType = TYPE_SELECT_IMAGE
                        local.mediaType = MediaType.MediaImage
                    } else if (MediaChecker.isVideo(name)) {
                        info.mediaType = TYPE_SELECT_MEDIA
                        local.mediaType = MediaType.MediaVideo
                    }
                    lastMedia.add(info)
                    mediaList.add(local)
                }
            }
        }
    }

    override fun isFillData(): Boolean {
        return mediaList.isNotEmpty()
    }

    private fun isUrl(url: String) = (url.startsWith("http://") || url.startsWith("https://"))

    private suspend fun uploadMedia() {
        // Iterates over a copy of the list, but the LocalMediaInfo objects are shared, so setting
        // the path below also updates the entries in mediaList.
        val cacheList = ArrayList(mediaList)
        cacheList.forEach { info ->
            val path = info.path
            if (path.isNotEmpty() && !isUrl(path)) {
                val ossFile = AliOssUtils.uploadFile(path, "mr/compliance/business", 0)
                if (ossFile != null) {
                    info.path = ossFile.url
                    lastMedia.add(LastMediaInfo(ossFile.id.toString(), ossFile.url))
                }
            }
        }
    }

    override suspend fun obtainAnswerItem(): NoJumpAnswerItem {
        // 检查媒体并上传
        uploadMedia()

        // Ids follow lastMedia order: restored entries first, then those uploaded by this call.
        val ids = arrayListOf<String>()
        lastMedia.forEach { info ->
            ids.add(info.id)
        }
        addAnswers(ids)
        return super.obtainAnswerItem()
    }

    override fun clearAnswer() {
        super.clearAnswer()
    }

    fun deleteLastMedia(info: LocalMediaInfo) {
        var deleteMedia: LastMediaInfo? = null
        // If several entries share the url, the last match is removed; with no match, lastMedia is
        // left unchanged.
        lastMedia.forEach { media ->
            if (info.path == media.url) {
                deleteMedia = media
            }
        }
        deleteMedia?.let {
            lastMedia.remove(it)
        }
    }

    inner class LastMediaInfo(val id: String, val url: String) {
        /**
         * Uses 1 for an image and 2 for a video, reusing the select-type constants.
         */
        var mediaType = TYPE_SELECT_IMAGE
    }
}
