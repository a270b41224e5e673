/*
 * Hands each selected image to Luban and reports one source-to-result path pair per image to the
 * selector.
 */
package compress

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * PictureSelector compress engine: each picked or taken image is compressed with Luban before the
 * result is delivered; on failure the original path is handed back.
 */
class ImageCompressEngine : CompressFileEngine {
    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        // Results arrive through the listener, one callback per image.
        Luban.with(context).load(source).setCompressListener(object : OnNewCompressListener {
            override fun onStart() {
            }

            // Reports the compressed file's absolute path under its source key. A null file gives
            // a null path.
            override fun onSuccess(source: String?, compressFile: File?) {
                call?.onCallback(source, compressFile?.absolutePath)
            }

            // On error the source is returned as its own result, so that image stays uncompressed.
            override fun onError(source: String?, e: Throwable?) {
                call?.onCallback(source, source)
            }
        }).launch()
    }
}
