// Stand-in for uCrop's UCrop (com.yalantis.ucrop, lucksiege fork; library not served): crops the
// source image to the requested aspect ratio around its centre, writes it to the destination and
// hands the result back to the requesting fragment the way the crop activity would.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment

class UCrop private constructor(
    private val source: Uri,
    private val destination: Uri,
    private val dataSources: ArrayList<String>?
) {
    private var aspectX = 0f
    private var aspectY = 0f
    private var options: Options? = null

    fun withAspectRatio(x: Float, y: Float): UCrop {
        aspectX = x
        aspectY = y
        return this
    }

    fun withOptions(options: Options): UCrop {
        this.options = options
        return this
    }

    /**
     * Crops and delivers the result before start returns, by calling onActivityResult directly.
     * uCrop instead opens its crop activity, and the result arrives later through the fragment's
     * activity result.
     */
    @Suppress("DEPRECATION")
    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        val resolver = context.contentResolver
        val result = Intent()
        val bitmap = resolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) {
            result.putExtra(EXTRA_ERROR, IllegalStateException("Cannot decode $source"))
            fragment.onActivityResult(requestCode, RESULT_ERROR, result)
            return
        }
        var width = bitmap.width
        var height = bitmap.height
        if (aspectX > 0f && aspectY > 0f) {
            // Largest centred rectangle with the requested ratio.
            if (width * aspectY > height * aspectX) {
                width = (height * aspectX / aspectY).toInt()
            } else {
                height = (width * aspectY / aspectX).toInt()
            }
        }
        val offsetX = (bitmap.width - width) / 2
        val offsetY = (bitmap.height - height) / 2
        val cropped = Bitmap.createBitmap(bitmap, offsetX, offsetY, width, height)
        resolver.openOutputStream(destination)?.use {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        result.putExtra(MediaStore.EXTRA_OUTPUT, destination)
            .putExtra(EXTRA_OUTPUT_URI, destination)
            .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, width.toFloat() / height)
            .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, width)
            .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, height)
            .putExtra(EXTRA_OUTPUT_OFFSET_X, offsetX)
            .putExtra(EXTRA_OUTPUT_OFFSET_Y, offsetY)
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, result)
    }

    class Options {
        /** Whether the crop page's status bar text is dark; the stand-in shows no page. */
        private var darkStatusBarBlack = false

        fun isDarkStatusBarBlack(isDark: Boolean) {
            darkStatusBarBlack = isDark
        }
    }

    companion object {
        const val RESULT_ERROR = 96
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio"
        const val EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth"
        const val EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight"
        const val EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX"
        const val EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY"
        const val EXTRA_ERROR = "com.yalantis.ucrop.Error"

        fun of(source: Uri, destination: Uri, dataSources: ArrayList<String>?): UCrop =
            UCrop(source, destination, dataSources)
    }
}
