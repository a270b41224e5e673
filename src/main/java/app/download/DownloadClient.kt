/*
 * Downloads one URL to a file on a background thread and reports progress, success or failure
 * through a DownloadScope, whose callbacks run on the main thread. downloadAsync hands the work to
 * runDownload. runDownload builds the scope from the caller's block, makes a blocking OkHttp
 * request and streams the body to disk in 1024-byte chunks. It then checks the written size
 * against the reported length.
 */
package app.download

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

object DownloadClient
{
    // Created on first use and shared with DownloadScope, which posts every callback to the main
    // looper through it.
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private fun runDownload(
        block: DownloadScope.() -> Unit,
        url: String,
        parentPath: String,
        fileName: String
    )
    {
        // The block runs first, so the caller's callbacks are set before any request is made.
        DownloadScope().apply(block).let { listener ->
            val request  = Request.Builder().url(url).build()
            val bytes    = 1024
            var count    = 0L
            try
            {
                val response = OkHttpClient().newCall(request).execute()
                if (!response.isSuccessful)
                {
                    response.close()
                    // Thrown here so that the outer catch turns a non-2xx status into a failure
                    // callback.
                    throw IOException("HTTP ${response.code}")
                }
                val body          = response.body!!
                val b             = ByteArray(bytes)
                // contentLength is -1 when the server sends no length; in that case progress is
                // never reported and the size check is skipped.
                val totalBytesTmp = body.contentLength()
                listener.totalBytes = totalBytesTmp
                response.body!!.apply { ->
                    source().apply { ->
                        try
                        {
                            use { src ->
                                File(parentPath).run {
                                    if (!exists())
                                        mkdirs()
                                }
                                val downloadedFile = File(parentPath,fileName)
                                downloadedFile.run {
                                    // Any earlier file with the same name is removed before the
                                    // new bytes are written.
                                    delete()
                                    System.out.println("downloadFile:${downloadedFile.path}")
                                    downloadedFile.sink().buffer().use { sink ->
                                        var read: Int
                                        do
                                        {
                                            read = src.read(b)
                                            if (read != -1)
                                            {
                                                sink.write(b, 0, read)
                                                count += read
                                                if (totalBytesTmp != -1L) listener.updateProgress(count)
                                            }
                                        } while (read != -1)
                                    }
                                    // Written size must match the reported content length, when one is reported
                                    if(totalBytesTmp != -1L && count != totalBytesTmp)
                                    {
                                        // Example: a reported length of 2048 with only 1500 bytes
                                        // written ends here as a failure, not a success.
                                        listener.fail(Throwable("下载大小不一致"))
                                    }else{
                                        listener.succeed(downloadedFile)
                                    }
                                }
                            }
                        }
                        catch (e: Exception)
                        {
                            e.printStackTrace()
                            // Catches errors from reading the stream or writing the file, after
                            // the response has arrived.
                            listener.fail(e)
                        }
                    }
                }
            }
            catch (e: Exception)
            {
                e.printStackTrace()
                // Catches request and HTTP-status errors, so those also end in a failure callback.
                listener.fail(e)
            }
        }
    }

    fun downloadAsync(
        url: String,
        parentPath: String,
        fileName: String,
        block: DownloadScope.() -> Unit
    )
    {
        // Each call gets its own single-thread executor, so several downloads run in parallel.
        Executors.newSingleThreadExecutor().submit { runDownload(block, url, parentPath, fileName) }
    }
}
