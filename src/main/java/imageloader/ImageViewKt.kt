/*
 * Kotlin extensions that load a URL into the receiver ImageView through Glide with shared default
 * request options; they differ only in the transformation applied, a standard one or one built
 * from an integer value.
 */
package imageloader

import android.widget.ImageView
import com.bumptech.glide.Glide
import imageoptions.ImageRequestOptions
import imagetransform.StandardTransformation
import imagetransform.ValueTransformation

fun ImageView.loadImage(url: String) {
    Glide.with(context)
        .load(url)
        .apply(ImageRequestOptions.defaults())
        .transform(StandardTransformation()).into(this)
}

fun ImageView.loadImageWithTransform(url: String, value: Int = 1) {
    Glide.with(context)
        .load(url)
        .apply(ImageRequestOptions.defaults())
        .transform(ValueTransformation(value)).into(this)
}
