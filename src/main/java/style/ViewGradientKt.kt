package style

import android.view.View
import cn.welvebex.hms.ui.R
import app.display.dp

/**
 * 为View添加渐变描边和填充效果
 *
 * @param radius 圆角半径（默认25dp）
 * @param strokeWidth 描边宽度（默认1dp）
 */
fun View.setGradientBackground(radius: Float = 25.dp, strokeWidth: Float = 1.dp) {
    // The radius and strokeWidth arguments are not used; the look comes from the drawable resource
    // alone.
    setBackgroundResource(R.drawable.shape_main_gradient)
}
