/*
 * Builds fixed subdirectory paths by appending a name to FilePath.basePath, so initBasePath must
 * run before any of them is called.
 */
package app.file

internal fun apkDir(): String {
    return FilePath.basePath + "/apk"
}

internal fun areaDir(): String {
    return FilePath.basePath + "/area"
}

internal fun imageDir(): String {
    return FilePath.basePath + "/image"
}

internal fun mrjVideoDir(): String {
    return FilePath.basePath + "/mrjVideo"
}
