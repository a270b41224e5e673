/*
 * Starts an APK download into apkDir() through DownloadClient, and later hands an APK file to the
 * system installer as a FileProvider content URI; install errors are only printed, never thrown.
 */
package app.download

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.core.AppContextHolder
import app.file.apkDir
import java.io.File

object ApkDownloader
{
    fun download(url:String,apkName:String,callback:(DownloadScope).()->Unit)
    {
        DownloadClient.downloadAsync(url, apkDir(), apkName, callback)
    }

    fun install(context: Context, apkFile: File? =null)
    {
        // With no file passed, this falls back to hpd.apk in an apk folder under the external
        // files dir, or under filesDir when that dir is null.
        val apkFile = apkFile ?: File("${context.getExternalFilesDir(null)?.path?: context.filesDir.path}/apk", "hpd.apk")
        val intent = Intent(Intent.ACTION_VIEW)
        try
        {
            // getUriForFile needs a provider under the package name plus .provider whose paths
            // cover the file; otherwise it throws and the catch below only logs.
            val uri    = FileProvider.getUriForFile(AppContextHolder.context, "${AppContextHolder.context.packageName}.provider", apkFile)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
    }
}
