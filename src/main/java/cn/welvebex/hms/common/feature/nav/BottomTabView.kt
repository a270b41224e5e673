/*
 * Shows a bottom tab cell made of an icon and a title, and swaps the icon and title colour when
 * its selected state changes. The layout is inflated during construction. The create factory
 * resolves the resources and puts the normal icon and the text into the views. The stored colours
 * are only applied when setSelected runs.
 */
package cn.welvebex.hms.common.feature.nav

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import cn.welvebex.hms.common.databinding.LayoutItemBottomBinding
import style.primaryPurple
import style.textSecondary

/**
 * 底部ItemView
 */
class BottomTabView(context: Context) : FrameLayout(context){
    private lateinit var binding: LayoutItemBottomBinding

    var normalDrawable:Drawable?=null
    var selectDrawable:Drawable?=null
    var content:String?=null
    var normalTextColor:Int = textSecondary
    var selectTextColor:Int = primaryPurple
    init {
        inflateBinding()
    }
    companion object Factory{
        fun create(context: Context, @DrawableRes normalIcon:Int, @DrawableRes selectIcon:Int, @StringRes textId:Int = 0,
                   text: String = "", normalTextColor: Int = textSecondary, selectTextColor: Int = primaryPurple,):BottomTabView{
            val bottomTabView = BottomTabView(context)
            bottomTabView.normalDrawable = ContextCompat.getDrawable(context,normalIcon)
            bottomTabView.selectDrawable = ContextCompat.getDrawable(context,selectIcon)
            // A nonzero string resource takes priority over text, and if neither is given, content
            // stays null.
            if (textId != 0) {
                bottomTabView.content = context.getString(textId)
            } else if (text.isNotEmpty()) {
                bottomTabView.content = text
            }
            bottomTabView.normalTextColor = normalTextColor
            bottomTabView.selectTextColor = selectTextColor
            // Only the normal icon is applied here, so the title keeps the layout's colour until
            // setSelected is called.
            bottomTabView.updateViews()
            return bottomTabView

        }
    }

    private fun updateViews(){
        binding.tabTitle.text = content
        binding.tabImg.setImageDrawable(normalDrawable)
    }

    private fun inflateBinding(){
        binding = LayoutItemBottomBinding.inflate(LayoutInflater.from(context),this,true)
    }

    fun setBadgeCount(count:Int){
        binding.tabCount.setMessageNum(count)
    }

    /**
     * super is called first so that the view's own selected state matches the icon and colour
     * chosen below.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if(selected){
            binding.tabImg.setImageDrawable(selectDrawable)
            binding.tabTitle.setTextColor(selectTextColor)
        }else{
            binding.tabImg.setImageDrawable(normalDrawable)
            binding.tabTitle.setTextColor(normalTextColor)
        }
    }
}
