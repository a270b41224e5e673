package cn.welvebex.hms.ui.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 卡片列表使用的网格 LayoutManager
 */
open class CardGridLayoutManger(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount)
