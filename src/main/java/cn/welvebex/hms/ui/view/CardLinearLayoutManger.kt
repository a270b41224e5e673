package cn.welvebex.hms.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 卡片列表使用的纵向 LinearLayoutManager
 */
open class CardLinearLayoutManger(context: Context?) : LinearLayoutManager(context)
