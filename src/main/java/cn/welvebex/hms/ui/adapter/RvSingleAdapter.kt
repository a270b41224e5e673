/*
 * Base for BaseQuickAdapter lists built from one layout. Every holder is a CommonVH wrapping that
 * layout, inflated into the parent without attaching it.
 */
package cn.welvebex.hms.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter4.BaseQuickAdapter

abstract class RvSingleAdapter<T : Any>(@LayoutRes val layoutId: Int) : BaseQuickAdapter<T, CommonVH>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): CommonVH {
        return CommonVH(LayoutInflater.from(context).inflate(layoutId, parent, false))
    }
}
