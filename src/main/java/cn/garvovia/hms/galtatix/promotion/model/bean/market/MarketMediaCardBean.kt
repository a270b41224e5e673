/*
 * Holds the media attachments of a market card and turns them into answer ids. `initContent`
 * restores a previous answer into two lists that grow together: `lastMedia`, which holds the id
 * and url that get submitted, and `mediaList`, which holds the `LocalMediaInfo` entries.
 * `obtainAnswerItem` first uploads every local file to OSS, which swaps each local path for the
 * returned url and adds that id to `lastMedia`. It then submits every id in `lastMedia`.
 * `deleteLastMedia` keeps an id out of the submission by matching on url.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.market

import cn.garvovia.hms.galtatix.api.model.bean.MarketFillOptionItem
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.api.model.info.LocalMediaInfo
import cn.garvovia.hms.galtatix.api.model.info.MediaType
import com.google.gson.internal.LinkedTreeMap
import media.MediaChecker
import app.oss.AliOssUtils

class MarketMediaCardBean : BaseMarketCardBean(CARD_NAME) {
    companion object {
        const val CARD_NAME = "promotion_market_media_card"
        const val MARKET_FILL_MEDIA_TYPE = 4
    }

    var mediaList = arrayListOf<LocalMediaInfo>()
    inner class LastMediaInfo(
        val id: String,
        val url: String
    )

    /**
     * Stores the ids to submit, in order: restored entries first, then newly uploaded ones.
     */
    val lastMedia by lazy {
        mutableListOf<LastMediaInfo>()
    }

    var selectType = 1

    private fun initLastMedia() {
        texts().forEach {
            // Entries that are not maps, or that lack an id or url, are skipped.
            val map = (it as? LinkedTreeMap<*, *>)
            val id = map?.get("id")?.toString()
            val url = map?.get("url")?.toString()
            val name = map?.get("name")?.toString()
            if (id == null || url == null) {
                return@forEach
            }
            val lastMediaInfo = LastMediaInfo(id, url)
            val localMedia = LocalMediaInfo(url, MediaType.MediaImage)
            // The file name picks the media type; if it matches neither check, the image type set
            // by the constructor stays.
            if (MediaChecker.isImage(name)) {
                localMedia.mediaType = MediaType.MediaImage
            } else if (MediaChecker.isVideo(name)) {
                localMedia.mediaType = MediaType.MediaVideo
            }
            lastMedia.add(lastMediaInfo)
            mediaList.add(localMedia)
        }
    }

    private fun isUrl(path: String): Boolean = path.startsWith("http://") || path.startsWith("https://")

    /**
     * 上传本地媒体文件到 OSS
     */
    private suspend fun uploadMedia() {
        // Iterates over a copy of the list while changing the shared `LocalMediaInfo` objects, so
        // the updated paths also show up in `mediaList`.
        val list = ArrayList(mediaList)
        list.forEach { media ->
            val path = media.path
            // Empty paths and paths that are already urls are skipped, so restored media, or media
            // from an earlier call, is not uploaded again.
            if (path.isNotEmpty() && !isUrl(path)) {
                val ossFile = AliOssUtils.uploadFile(path, "mr/compliance/business", 0)
                // If the upload returns null, the entry keeps its local path and adds no id.
                ossFile?.let {
                    media.path = ossFile.url
                    lastMedia.add(LastMediaInfo(ossFile.id.toString(), ossFile.url))
                }
            }
        }
    }

    fun deleteLastMedia(info: LocalMediaInfo) {
        var findMedia: LastMediaInfo? = null
        lastMedia.forEach {
            // Every entry is checked, so when several share a url, the last match is the one
            // removed.
            if (info.path == it.url) {
                findMedia = it
            }
        }
        findMedia?.let {
            lastMedia.remove(it)
        }
    }

    override fun isFillData(): Boolean = mediaList.isNotEmpty()

    override fun initContent() {
        if (hasLastAnswer()) {
            initLastMedia()
        }
    }

    override suspend fun obtainAnswerItem(): NoJumpAnswerItem {
        uploadMedia()
        val answerList = mutableListOf<String>()
        lastMedia.forEach {
            answerList.add(it.id)
        }
        addAnswers(answerList)
        return NoJumpAnswerItem(0, 0, 0, listOf(MarketFillOptionItem(id, type, answers)))
    }
}
