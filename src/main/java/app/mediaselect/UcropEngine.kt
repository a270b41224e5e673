/*
 * Crop engine for PictureSelector that hands the picked image to UCrop with a fixed 1:1 aspect
 * ratio and black dark status bar. It starts the crop from the hosting fragment, so the result
 * returns under the given request code.
 */
package app.mediaselect

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop
import java.util.ArrayList

class UcropEngine : CropFileEngine {
    override fun onStartCrop(
        fragment: Fragment?,
        srcUri: Uri?,
        destinationUri: Uri?,
        dataSources: ArrayList<String>?,
        requestCode: Int
    ) {
        // Without a fragment or either Uri the crop is silently skipped.
        if (fragment == null || srcUri == null || destinationUri == null) return
        fragment.activity?.let {
            val options = UCrop.Options().apply {
                isDarkStatusBarBlack(true)
            }
            UCrop.of(srcUri, destinationUri, dataSources)
                .withAspectRatio(1f, 1f)
                .withOptions(options)
                .start(it, fragment, requestCode)
        }
    }

}
