package app.card

import android.view.ViewGroup
import app.card3.CardBean

interface Card {

    /** does nothing by default */
    fun initView(parent: ViewGroup) {
    }

    /**
     * Called with each bean to bind; implementations cast to their own bean class.
     */
    fun setData(data: CardBean)
}
