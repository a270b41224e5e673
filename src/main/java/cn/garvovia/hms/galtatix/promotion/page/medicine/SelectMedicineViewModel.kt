/*
 * Holds tab names, which are set once to an empty list.
 */
package cn.garvovia.hms.galtatix.promotion.page.medicine

import androidx.lifecycle.ViewModel

class SelectMedicineViewModel : ViewModel() {

    /**
     * Reading this before initTabNames throws UninitializedPropertyAccessException.
     */
    internal lateinit var tabNameList: List<String>

    fun initTabNames() {
        if (!::tabNameList.isInitialized) {
            tabNameList =  listOf()
        }
    }
}
