/*
 * Spaces the cells of the four-column media grid by giving each column its own left and right
 * offsets from the column index, plus a bottom gap under the first row.
 */
package cn.garvovia.hms.galtatix.api.view.media

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import cn.garvovia.hms.galtatix.common.R

class MediaDecoration(var context: Context) : RecyclerView.ItemDecoration() {
    companion object {
        const val COLUMN_COUNT = 4
        const val COLUMN_0 = 0
        const val COLUMN_1 = 1
        const val COLUMN_2 = 2
        const val COLUMN_3 = 3
    }

    private var imageHeight = 0;
    private var innerSpacing = 0;
    private var outerSpacing = 0;

    /**
     * Example: if common_uploadpic_hori_margin is 16px, innerSpacing is 4 and outerSpacing is 8.
     * Column 0 then gets right 8, columns 1 and 2 get 4 on each side, and column 3 gets left 8.
     */
    init {
        imageHeight = context.resources.getDimension(R.dimen.common_uploadpic_vertic_height).toInt();
        outerSpacing = ((context.resources.getDimension(R.dimen.common_uploadpic_hori_margin) / COLUMN_COUNT) * 2).toInt()
        innerSpacing = (context.resources.getDimension(R.dimen.common_uploadpic_hori_margin) / COLUMN_COUNT).toInt()
    }

    /**
     * position % COLUMN_COUNT gives the column, so position 6 is column 2. position / COLUMN_COUNT
     * == 0 holds only for positions 0 to 3, so only the first row gets the imageHeight bottom gap.
     */
    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        //首先判断列数
        val colPos = position % COLUMN_COUNT
        if (colPos == COLUMN_0) {
            outRect.right = outerSpacing
        }
        if (colPos == COLUMN_1) {
            outRect.right = innerSpacing
            outRect.left = innerSpacing
        }
        if (colPos == COLUMN_2) {
            outRect.right = innerSpacing
            outRect.left = innerSpacing
        }
        if (colPos == COLUMN_3) {
            outRect.left = outerSpacing
        }
        if (position / COLUMN_COUNT == 0) {
            //设置底部间距
            outRect.bottom = imageHeight
        }
    }
}
