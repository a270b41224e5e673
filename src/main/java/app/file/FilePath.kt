/*
 * Holds the root directory for app files, which initBasePath sets to the external files directory,
 * or to the internal files directory when that is unavailable.
 */
package app.file

import android.app.Application

internal object FilePath {
    var basePath: String = ""

    fun initBasePath(app: Application) {
        val ext = app.getExternalFilesDir(null)?.path
        basePath = if (ext.isNullOrEmpty()) {
            app.filesDir.path
        } else {
            ext
        }
    }
}
