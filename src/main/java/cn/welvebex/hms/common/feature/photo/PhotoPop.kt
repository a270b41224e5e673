/*
 * Shows one image full screen in an XPopup overlay. show builds and displays the popup, and
 * onCreate binds the layout, loads the URL with Glide and makes a tap on the image dismiss it.
 */
package cn.welvebex.hms.common.feature.photo

import android.content.Context
import android.view.View

import cn.welvebex.hms.common.R
import cn.welvebex.hms.ui.databinding.PopPhotoBinding

import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView

class PhotoPop(context: Context, val imageUrl: String?) : FullScreenPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_photo
    }

    lateinit var binding: PopPhotoBinding

    override fun onCreate() {
        super.onCreate()
        // binding is assigned only here, so reading it before onCreate has run throws
        // UninitializedPropertyAccessException.
        binding = PopPhotoBinding.bind(popupImplView)
        binding.image.setOnClickListener(this::onCloseClick)

        Glide.with(context).load(imageUrl).into(binding.image)
    }


    private fun onCloseClick(view: View) {
        dismiss()
    }


    companion object {
        fun show(context: Context, imageUrl: String?) {
            XPopup.Builder(context).asCustom(PhotoPop(context, imageUrl)).show()
        }
    }
}
