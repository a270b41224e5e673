package app.ui.photo

import android.content.Context
import cn.welvebex.hms.common.feature.photo.PhotoPop

/**
 * Legacy API - Use ImageViewExt.detail() or PhotoDetailPop.showDetailPhoto() instead
 * @deprecated Use ImageViewExt.detail() or PhotoDetailPop.showDetailPhoto() instead
 */
@Deprecated(
    message = "使用ImageViewExt.detail() / PhotoDetailPop.showDetailPhoto()",
    replaceWith = ReplaceWith("PhotoDetailPop.showDetail(this, url)", "cn.welvebex.hms.ui.pop.PhotoDetailPop")
)
/**
 * Forwards the url unchanged, including null; how null is handled is left to
 * PhotoDetailPop.showDetail.
 */
fun Context.showPhotoDetail(url: String?) {
    PhotoPop.show(this, url)
}
