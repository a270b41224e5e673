/*
 * Fills a location field from LocationProvider. This happens when the user taps the refresh icon,
 * or once automatically for a new bean that is in neither detail state. A tap shows the activity's
 * placeholder, asks for location permission and resets the page state. If permission is granted,
 * it reads the address, longitude and latitude in the lifecycle scope. It then writes them into
 * the text field and the bean, hands them over as answers and marks the content as edited. setData
 * fires the automatic tap before it refreshes the text from content.
 */
package recordCard

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.extension.findFragmentActivity
import app.extension.showPlaceHolder
import app.extension.resetPageState
import app.ui.setSingleClickWithTag
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardLocationBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordLocationCardBean
import toast.ToastUtil
import app.card3.CardBean
import permission.requestLocationPermission
import location.runInScope
import location.LocationProvider
import app.util.isTrue

class RecordLocationCard(context: Context) :
    BaseCard<PromotionCardLocationBinding, RecordLocationCardBean>(context) {

    /**
     * Makes sure the automatic locate fires at most once per card instance, even when setData runs
     * again.
     */
    private var autoLocated = false
    override fun initView(parent: ViewGroup) {
        with(cardBinding) {
            ivRefresh.setSingleClickWithTag {
                // Without a FragmentActivity behind the context, the tap does nothing.
                val activity = context.findFragmentActivity()?:return@setSingleClickWithTag
                activity.showPlaceHolder()
                context.requestLocationPermission {
                    activity.resetPageState()

                    // When permission is refused, only a toast is shown and no location is read.
                    // The success toast appears before the location is read.
                    if (it.not()) {
                        ToastUtil.show("定位服务未开启，请手动打开")
                        return@requestLocationPermission
                    } else {
                        ToastUtil.show("定位成功")
                    }

                    // The card's context is cast to LifecycleOwner here, so the cast throws if the
                    // context is not one.
                    runInScope((context as LifecycleOwner).lifecycleScope) {
                        val address = LocationProvider.address()
                        val longitude = LocationProvider.longitude()
                        val latitude = LocationProvider.latitude()
                        etContent.setText(address)
                        cardBean.content = address
                        cardBean.latitude = latitude
                        cardBean.longitude = longitude
                        // One list goes to addAnswers in the order address, latitude, longitude,
                        // so every successful refresh passes three values.
                        appendAnswers(listOf(address, latitude, longitude))
                        cardBean.isEditContent = true
                    }

                }
            }
        }
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is RecordLocationCardBean) return
        bindCardBean(cardBean)
        if (cardBean.isNew.isTrue() && autoLocated.not() && cardBean.isDetailState.not() && cardBean.isDetailWaitState.not()) {
            autoLocated = true
            // Reuses the refresh click handler, so the automatic locate takes the same permission
            // and placeholder path as a tap.
            cardBinding.ivRefresh.performClick()
        }
        // Sets the text from content as it stands now. The location read started above writes the
        // field again when it finishes.
        refreshContent()
        bindCard()
        onDataBound()
    }

    private fun appendAnswers(list: List<Any>) {
        cardBean.addAnswers(list)
    }

    private fun refreshContent() {
        cardBinding.etContent.setText(cardBean.content)
    }

    override fun onDestroy() {

    }

    companion object {
        const val TAG = "LocationCard"
    }
}
