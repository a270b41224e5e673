// Stand-in for the plugin enum com.alibaba.ha.adapter.Plugin of the Alibaba EMAS HA SDK (not
// served): only the two plugins app/emas/Emas.kt selects.
package com.alibaba.ha.adapter

enum class Plugin {
    crashreporter,
    tlog
}
