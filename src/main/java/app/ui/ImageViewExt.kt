/*
 * Makes an image view open the photo detail for a URL on click, dropping repeats within 800 ms of
 * the last accepted click.
 */
package app.ui

import android.widget.ImageView
import cn.welvebex.hms.ui.R
import app.ui.photo.showPhotoDetail

// view 那块，如果是imageView，封装点扩展方法
fun ImageView.setSingleClick(url: String? = "") {
    setOnClickListener {
        val tag = getTag(R.id.key_single_click)
        val now = System.currentTimeMillis()
        if (tag is Long) {
            // Dropped clicks leave the tag alone: accepted at 1000, 1700 dropped, 1900 accepted.
            if (now - tag <= 800) {
                return@setOnClickListener
            } else {
                setTag(R.id.key_single_click, now)
            }
        } else {
            setTag(R.id.key_single_click, now)
        }
        context.showPhotoDetail(url)
    }
}
