/*
 * MD5 hex helpers; the salted variant appends a fixed suffix before hashing.
 */
package app.extension

import com.blankj.utilcode.util.EncryptUtils

fun String.md5(): String {
    return EncryptUtils.encryptMD5ToString(this)
}

fun String.md5WithSalt(): String {
    return "${this}SALT_PLACEHOLDER".md5()
}
