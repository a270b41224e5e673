/*
 * Glide loading shortcuts for ImageView. Each call starts a request tied to the view's context and
 * binds the result to this view with into().
 */
package app.extension

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * 加载网络图片
 */
fun ImageView.loadUrl(url: String, placeholder: Int = 0) {
    Glide.with(context)
        .load(url)
        .placeholder(placeholder)
        .centerCrop()
        .into(this)
}

/**
 * 加载网络图片
 */
fun ImageView.loadUrlWithError(url: String, errorRes: Int = 0) {
    Glide.with(context)
        .load(url)
        .placeholder(errorRes)
        .into(this)
}

/**
 * 加载图片
 */
fun ImageView.loadBitmap(bitmap: Bitmap, placeholder: Int = 0) {
    Glide.with(context)
        .load(bitmap)
        .placeholder(placeholder)
        .into(this)
}

/**
 * 加载圆角图片
 */
fun ImageView.loadRoundedUrl(url: String, radius: Float, placeholder: Int = 0) {
    // The radius is given in dp and turned into pixels first, so 8f at density 2 gives 16 px
    // corners. This transform is used instead of the centerCrop that loadUrl applies.
    val options = RequestOptions.bitmapTransform(RoundedCorners(radius.dpToPx()))
    Glide.with(context)
        .load(url)
        .placeholder(placeholder)
        .apply(options)
        .into(this)
}

/**
 * 加载圆角图片
 */
fun ImageView.loadRoundedBitmap(bitmap: Bitmap, radius: Float, placeholder: Int = 0) {
    // Same dp-to-pixel radius conversion as the URL version, applied to an in-memory bitmap.
    val options = RequestOptions.bitmapTransform(RoundedCorners(radius.dpToPx()))
    Glide.with(context)
        .load(bitmap)
        .placeholder(placeholder)
        .apply(options)
        .into(this)
}
