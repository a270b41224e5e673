/*
 * Holds a download's callbacks and state. DownloadClient sets totalBytes and calls updateProgress,
 * succeed or fail from its worker thread, and each callback is posted to the main thread.
 */
package app.download

import java.io.File

class DownloadScope
{
    var totalBytes = 0L
    var progress   = 0
    // The defaults do nothing, so an unset callback is simply skipped.
    var successCallback    : (File) -> Unit           = {}
    var progressCallback   : (Int, Long) -> Unit      = { _, _ -> }
    var failureCallback    : (Throwable) -> Unit      = {}

    fun setOnSuccess(block: (File) -> Unit)
    {
        this.successCallback = block
    }

    fun setOnProgress(block: (Int, Long) -> Unit)
    {
        this.progressCallback = block
    }

    fun setOnFailure(block: (Throwable) -> Unit)
    {
        this.failureCallback = block
    }

    internal fun succeed(f: File)
    {
        System.out.println("load success:${f.absolutePath}")
        DownloadClient.mainHandler.post { successCallback(f) }
    }

    internal fun fail(t: Throwable)
    {
        DownloadClient.mainHandler.post { failureCallback(t) }
        System.out.println("load failed")
    }

    // Notifies only when the whole-percent value changes
    internal fun updateProgress(l:Long)
    {
        (100 * l / totalBytes).toInt().let {
            // Example: with totalBytes 2048, 1024 bytes gives 50 and posts once; 1030 bytes still
            // gives 50 and returns without posting.
            progress = if (it != progress)
            {
                DownloadClient.mainHandler.post { progressCallback(it, totalBytes) }
                System.out.println("load progress:${l}")
                it
            }
            else
            {
                return
            }
        }
    }
}
