@file:JvmName("MmkvHolder")

package app.storage

import com.tencent.mmkv.MMKV

/**
 * MMKV实例封装，提供给Kotlin跟Java调用
 */
val store: MMKV = MMKV.defaultMMKV()
