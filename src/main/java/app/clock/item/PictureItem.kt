/*
 * Keeps local paths of visit proof pictures, padded with an empty string that marks an add slot
 * while fewer than five are held. handleReq uploads each non-empty path through AliOssUtils,
 * collects the returned ids, calls fail if none came back and stores them as picture.
 */
package app.clock.item

import app.oss.AliOssUtils
import cn.garvovia.hms.galtatix.api.model.bean.ClockReq
import kotlinx.coroutines.coroutineScope

class PictureItem : VisitClockItem {
    override val type: Int
        get() = 3

    private var pictureList: MutableList<String>? = null

    /**
     * 图片列表，不足 5 张时末尾保留一个空串作为添加占位
     */
    val pictures: MutableList<String>
        get() {
            val list = pictureList ?: ArrayList<String>().also { pictureList = it }
            if (list.size <= 4 && !list.contains("")) {
                list.add("")
            }
            return list
        }

    override suspend fun handleReq(req: ClockReq) {
        val pictureArr = coroutineScope {
            val paths = pictureList?.filter { it.isNotEmpty() } ?: emptyList()
            val ids = mutableListOf<Int>()
            for (path in paths) {
                // Uploads run one after another; a null result is skipped, so a failed upload only
                // lowers the id count.
                AliOssUtils.uploadFile(path, "mr/visit/proof", 1)?.let { ids.add(it.id) }
            }
            ids
        }

        if (pictureArr.isEmpty()) {
            fail("请上传拜访凭证")
        }

        req.picture = pictureArr
    }

    override fun clear() {
        pictureList = null
    }

    fun addPicture(path: String): Int {
        pictures.let { list ->
            if (list.contains("")) {
                list.remove("")
            }
            list.add(path)
            if (list.size < 5) {
                list.add("")
            }
        }
        // Returns the last index after padding: one picture gives [path, ""] and index 1, the
        // slot's position rather than the new path's.
        return pictures.size - 1
    }

    fun removePicture(content: String) {
        pictures.remove(content)
    }
}
