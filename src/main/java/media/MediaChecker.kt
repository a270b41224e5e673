/*
 * Classifies file names by extension, ignoring case, against two fixed sets.
 */
package media

import java.util.Locale

/**
 * Tells images and videos apart by the file name's extension.
 */
object MediaChecker {
    private val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic")
    private val videoExtensions = setOf("mp4", "3gp", "mov", "avi", "mkv", "wmv", "flv", "m4v")

    /**
     * Lower-cases the text after the last dot: "clip.MP4" gives "mp4". A null name or one with no
     * dot gives "" and matches neither set.
     */
    private fun extension(name: String?): String =
        name?.substringAfterLast('.', "")?.lowercase(Locale.ROOT) ?: ""

    fun isImage(name: String?): Boolean = extension(name) in imageExtensions

    fun isVideo(name: String?): Boolean = extension(name) in videoExtensions
}
