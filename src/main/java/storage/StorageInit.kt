/*
 * Sets FilePath's base path from the application on registration.
 */
package storage

import android.app.Application
import app.file.FilePath

/**
 * 存储初始化：文件目录
 */
object StorageInit {
    fun register(app: Application) {
        FilePath.initBasePath(app)
    }
}
