/*
 * Turns the areas carried by the launching intent into card data for the all-areas screen.
 * onBindActivity builds one AreaCardBean per area, wraps them all in an AreaCardProvider and
 * publishes it through cards, which the activity observes.
 */
package cn.garvovia.hms.galtatix.promotion.page.allarea

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import app.card4.AreaCard
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.promotion.model.bean.AreaCardBean

class AllAreaViewModel: BaseViewModel() {

    private val allAreas = MutableLiveData<CardBeanList<CardData>>()
    val cards get() = allAreas

    override fun onBindActivity(activity: Activity) {
        val protocol = activity.intent.extras
            ?.getParcelable<PageProtocol>("protocol_key") as? AllAreaProtocol ?:return
        allAreas.value = AreaCardProvider(CardData().apply {
            children.addAll(protocol.allArea.map {
                AreaCardBean().apply {
                    areaInfo = (StringBuilder().apply {
                        append(it.province_name)
                        // Empty city or region parts are skipped: province "A", city "", region
                        // "C" gives "A/C".
                        if (it.city_name.isNotEmpty()) append("/${it.city_name}")
                        if (it.region_name.isNotEmpty()) append("/${it.region_name}")
                    }.toString())
                }
            })
        })
    }

    class AreaCardProvider(data:CardData):CardBeanList<CardData>(data){

        @Suppress("UNCHECKED_CAST")
        override fun <T> createCard(viewType:Int, context:Context): AbsCard<ViewBinding>
        = AreaCard(context).let{ it as AbsCard<ViewBinding>}

    }
}
