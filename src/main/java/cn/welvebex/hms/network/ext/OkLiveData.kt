package cn.welvebex.hms.network.ext

import androidx.lifecycle.MutableLiveData

/**
 * 无参构造的可写 LiveData（app.lifecycle.LiveDataDelegate 的存储）
 */
open class OkLiveData<T> : MutableLiveData<T>()
