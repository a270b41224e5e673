package app.card

import android.view.ViewGroup
import app.bean.CardBean

interface Card {

    /** does nothing by default */
    fun initView(parent: ViewGroup) {
    }

    /**
     * Called with each bean to bind; implementations cast to their own bean class.
     */
    fun setData(data: CardBean)
}
