/*
 * Shows three linked wheels for province, city and county, built from areaList. Each wheel holds
 * an index. province, city and county resolve those indexes down the tree with getOrNull, so an
 * empty level yields null instead of failing. Changing a wheel rebuilds every wheel below it and
 * then reports the triple through onAreaChanged. Confirming reports it through onAreaClick and
 * closes the popup.
 */
package cn.garvovia.hms.galtatix.api.picker.area

import android.content.Context
import app.area.AreaSelectListener
import cn.garvovia.hms.galtatix.api.model.info.LocalAddressInfo
import cn.garvovia.hms.galtatix.common.R
import cn.garvovia.hms.galtatix.common.databinding.CommonPopCityPickerBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * 省市区三级联动选择弹窗：确定时把选中的省、市、区交给 AreaSelectListener
 */
class CityPickerPopup(context: Context, private val areaList: List<LocalAddressInfo>) :
    BottomPopupView(context) {

    private var listener: AreaSelectListener? = null

    /**
     * Lazy, so the binding is made from popupImplView only when onCreate first uses it.
     */
    private val binding by lazy { CommonPopCityPickerBinding.bind(popupImplView) }

    fun setAreaSelectListener(listener: AreaSelectListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.common_pop_city_picker

    override fun onCreate() {
        super.onCreate()
        binding.options1.setItems(areaList.map { it.label })
        binding.options1.setOnValueChangedListener { _, _, _ -> refreshCity() }
        binding.options2.setOnValueChangedListener { _, _, _ -> refreshCounty() }
        binding.options3.setOnValueChangedListener { _, _, _ -> notifyChanged() }
        // Fills city and county for the starting province and fires the first onAreaChanged, so a
        // listener set after onCreate misses that report.
        refreshCity()
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            listener?.onAreaClick(province(), city(), county(), it)
            dismiss()
        }
    }

    private fun province() = areaList.getOrNull(binding.options1.value)

    private fun city() = province()?.children?.getOrNull(binding.options2.value)

    private fun county() = city()?.children?.getOrNull(binding.options3.value)

    private fun refreshCity() {
        binding.options2.setItems(province()?.children?.map { it.label } ?: emptyList())
        refreshCounty()
    }

    private fun refreshCounty() {
        binding.options3.setItems(city()?.children?.map { it.label } ?: emptyList())
        notifyChanged()
    }

    private fun notifyChanged() {
        listener?.onAreaChanged(province(), city(), county())
    }
}
