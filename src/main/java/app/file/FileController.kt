/*
 * Provides extension helpers for files and content Uris: copying a Uri's bytes into a cache file,
 * reading MIME types, extensions and display names through the ContentResolver, and sorting files
 * into Excel, PDF, Word or video. copyUriToFile gets its destination from getFilePathFromUri,
 * which uses toPlainFileName to keep only the last name segment. The type checks look either at
 * the lowercased name suffix or at the MIME type mapped from the extension.
 */
package app.file

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal object FileController {
    fun File.fileExtension(): String? {
        val fileName = name
        val dotIndex = fileName.lastIndexOf('.')
        // A dot must be present and must not be the last character, so "a.PDF" gives "pdf", while
        // "archive." and "README" give null.
        return if (dotIndex != -1 && dotIndex < fileName.length - 1) {
            fileName.substring(dotIndex + 1).lowercase(Locale.ROOT)
        } else null
    }


    fun Uri.copyUriToFile(context: Context): File? {
        // Returns null without copying when no usable name can be derived; otherwise an existing
        // cache file with that name is truncated and rewritten.
        val filePath = getFilePathFromUri(context) ?: return null
        val file = File(filePath)
        // Copies in 1024-byte chunks until read returns -1, and use closes both streams even if a
        // read or write throws.
        context.contentResolver.openInputStream(this)?.use { inputStream ->
            file.outputStream().use { outputStream ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
            }
        }
        return file
    }

    fun Uri.getExtensionFromUri(context: Context): String? {
        val mimeType = getMimeType(context)
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
    }

    fun Uri.getMimeType(context: Context): String? {
        return context.contentResolver.getType(this)
    }

    fun Uri.getDisplayName(context: Context): String? {
        val cursor = context.contentResolver.query(this, null, null, null, null)
        return cursor?.use {
            // Only the first row is read, and an empty cursor or a null query result gives null.
            if (it.moveToFirst()) {
                val displayNameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                it.getString(displayNameIndex)
            } else null
        }
    }


    fun Uri.getFilePathFromUri(context: Context): String? {
        // From Android 10 the name comes from the provider's DISPLAY_NAME column, and before that
        // from the Uri's last path segment; either way the result is a path inside cacheDir.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Use MediaStore to get display name
            val contentResolver = context.contentResolver
            contentResolver.query(this, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val displayName =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                    displayName?.toPlainFileName()?.let { fileName ->
                        val destinationFile = File(context.cacheDir, fileName)
                        destinationFile.absolutePath
                    }
                } else {
                    null
                }
            }
        } else {
            // Before Android 10, use the last path segment of the Uri
            pathSegments?.takeIf { it.isNotEmpty() }?.let { pathSegments ->
                val path = pathSegments.last()
                path.toPlainFileName()?.let { fileName -> File(context.cacheDir, fileName).absolutePath }
            }
        }
    }

    /**
     * Keeps only the final name component, so "../x/report.pdf" becomes "report.pdf", and rejects
     * "", "." and "..", so the resolved path stays directly under cacheDir.
     */
    private fun String.toPlainFileName(): String? {
        val fileName = File(this).name
        return fileName.takeUnless { it.isEmpty() || it == "." || it == ".." }
    }

    fun File.getSizeInMb(): Double {
        return DecimalFormat("#0.00", DecimalFormatSymbols(Locale.ROOT)).format(length() / 1024.0 / 1024.0).toDouble()
    }

    fun File.getMimeTypeOfFile(): String? {
        val extension = fileExtension()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    fun File.isExcelFile(): Boolean {
        // Unlike the other type checks, this one also requires the file to exist on disk.
        if (!exists()) return false
        val name = this.name.lowercase()
        return name.endsWith(".xls") || name.endsWith(".xlsx")
    }

    fun File.isPdfFile(): Boolean {
        val mimeType = getMimeTypeOfFile()
        return mimeType?.startsWith("application/pdf") == true
    }

    fun File.isVideoFile(): Boolean {
        val videoExtensions =
            arrayOf("mp4", "avi", "mkv", "mov", "wmv", "flv", "webm")
        return extension.lowercase() in videoExtensions
    }

    fun String.isVideoFileName(): Boolean {
        val videoFormats = arrayOf("mp4", "avi", "mkv", "mov", "wmv", "flv", "webm")
        // Gives an empty suffix when there is no dot, so a name without an extension never
        // matches.
        val suffix = substringAfterLast(".", "").lowercase()
        return suffix in videoFormats
    }

    fun File.isWordFile(): Boolean {
        val mimeType = getMimeTypeOfFile()
        // Matches both the legacy msword type and the OpenXML word-processing types by prefix.
        return mimeType?.startsWith("application/msword") == true ||
                mimeType?.startsWith("application/vnd.openxmlformats-officedocument.wordprocessingml") ==
                true
    }
}
