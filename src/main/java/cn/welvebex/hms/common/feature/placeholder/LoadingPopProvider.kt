/*
 * A function object that builds a fresh LoadingPop from the stored context each time it is
 * invoked.
 */
package cn.welvebex.hms.common.feature.placeholder

import android.content.Context

import cn.welvebex.hms.ui.pop.LoadingPop

class LoadingPopProvider(private val context: Context) : () -> LoadingPop {
    override fun invoke(): LoadingPop {
        return LoadingPop.create(context)
    }
}
