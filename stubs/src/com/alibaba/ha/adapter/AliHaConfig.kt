// Stand-in for com.alibaba.ha.adapter.AliHaConfig of the Alibaba EMAS HA SDK (not served): the
// start configuration, with the public fields app/emas/Emas.kt fills in.
package com.alibaba.ha.adapter

import android.app.Application
import android.content.Context

class AliHaConfig {
    @JvmField var application: Application? = null
    @JvmField var context: Context? = null
    @JvmField var appId: String = ""
    @JvmField var appKey: String = ""
    @JvmField var appVersion: String = ""
    @JvmField var isAliyunos: Boolean = false
    @JvmField var channel: String = ""
    @JvmField var userNick: String = ""
    @JvmField var rsaPublicKey: String = ""
}
