// Stand-in for the plugin enum com.alibaba.ha.adapter.Plugin of the Alibaba EMAS HA SDK (not
// served): the two plugins app/emas/Emas.kt selects and the kinds beltetro/AliHaPluginFactory and
// ha/plugin/* name.
package com.alibaba.ha.adapter

enum class Plugin {
    ut,
    apm,
    watch,
    networkmonitor,
    crashreporter,
    olympic,
    tlog
}
