/*
 * Maps each card name to a numeric view type and a bean class, and each type to a view class;
 * cards must be registered before lookups can find them.
 */
package app.card

import android.util.ArrayMap
import android.util.SparseArray
import app.card3.CardBean

object CardFactory {
    private const val TAG = "CardFactory"
    private val typeByName = ArrayMap<String, Int>()
    private val viewClassByType = SparseArray<Class<Card>>()
    private val beanClassByName = ArrayMap<String, Class<CardBean>>()

    /**
     * Starts at 0 and rises by one per register call; registering a name again gives it a new type
     * and leaves the old type's view class in place.
     */
    private var nextType: Int = DEFAULT_TYPE

    fun getBeanClass(cardName: String): Class<CardBean>? {
        return beanClassByName.get(cardName)
    }

    fun getViewClass(cardType: Int): Class<Card>? {
        return viewClassByType.get(cardType)
    }

    fun getType(cardName: String): Int {
        // Unknown names return 0, the same type the first registered card gets.
        return typeByName.get(cardName) ?: DEFAULT_TYPE
    }

    fun <T : Card, E : CardBean> register(
        cardName: String,
        cardClass: Class<T>,
        cardBeanClass: Class<E>
    ) {
        typeByName.put(cardName, nextType)
        viewClassByType.put(nextType, cardClass as Class<Card>)
        beanClassByName.put(cardName, cardBeanClass as Class<CardBean>)
        nextType++
    }

    private const val DEFAULT_TYPE = 0
}
