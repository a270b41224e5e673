package app.extension

import a9.k0_2
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import j9.i_2

/**
 * 加载网络图片
 */
fun ImageView.loadUrl(url: String, placeholder: Int = 0) {
    Glide.E(context)
        .r(url)
        .w0(placeholder)
        .l()
        .k1(this)
}

/**
 * 加载网络图片
 */
fun ImageView.loadUrlWithError(url: String, errorRes: Int = 0) {
    Glide.E(context)
        .r(url)
        .w0(errorRes)
        .k1(this)
}

/**
 * 加载图片
 */
fun ImageView.loadBitmap(bitmap: Bitmap, placeholder: Int = 0) {
    Glide.E(context)
        .h(bitmap)
        .w0(placeholder)
        .k1(this)
}

/**
 * 加载圆角图片
 */
fun ImageView.loadRoundedUrl(url: String, radius: Float, placeholder: Int = 0) {
    val options = i_2.S0(k0_2(radius.dpToPx()))
    Glide.E(context)
        .r(url)
        .w0(placeholder)
        .c(options)
        .k1(this)
}

/**
 * 加载圆角图片
 */
fun ImageView.loadRoundedBitmap(bitmap: Bitmap, radius: Float, placeholder: Int = 0) {
    val options = i_2.S0(k0_2(radius.dpToPx()))
    Glide.E(context)
        .h(bitmap)
        .w0(placeholder)
        .c(options)
        .k1(this)
}
