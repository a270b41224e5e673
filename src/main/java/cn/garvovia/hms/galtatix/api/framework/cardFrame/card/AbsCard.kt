/*
 * Base class for cards. The adapter gives each card a scope, inflates its binding once through
 * createContainer, then sets position and calls setData on every bind. The binding class is found
 * by reflection from the generic arguments, so a subclass only names its ViewBinding type. The
 * lifecycle and attach hooks default to doing nothing.
 */
package cn.garvovia.hms.galtatix.api.framework.cardFrame.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.card.Card
import app.card3.CardBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import java.lang.reflect.ParameterizedType

/**
 * Base of every card view: the adapter creates one per view holder, inflates its [VB] through
 * [createContainer], then sets [position] and calls [setData] on each bind.
 */
abstract class AbsCard<VB : ViewBinding>(val context: Context) : Card {

    lateinit var cardBinding: VB

    /** Adapter position of the bean last bound to this card. */
    var position: Int = 0

    /** Scope of the page showing the card; CardAdapter hands in its own scope. */
    var scope: CoroutineScope = MainScope()

    /** True while setData binds a bean, so the card's listeners skip the changes binding makes. */
    var isSetDataIng: Boolean = false

    /**
     * Inflates the card's binding (the ViewBinding class given as type argument) into [parent]
     * without attaching it, runs [initView] and returns the root view.
     */
    open fun createContainer(parent: ViewGroup, inflater: LayoutInflater): View {
        // Calls the binding's generated static inflate(inflater, parent, false); passing false
        // leaves attaching the root to the RecyclerView.
        @Suppress("UNCHECKED_CAST")
        cardBinding = findBindingClass().getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, parent, false) as VB
        // initView runs after cardBinding is set, so overrides may use it.
        initView(parent)
        return cardBinding.root
    }

    /** The first ViewBinding class found among the generic arguments of the class hierarchy. */
    private fun findBindingClass(): Class<*> {
        var type: Class<*>? = javaClass
        // Walks from the runtime class up to AbsCard. For PasswordStep1CardBean2, the first
        // superclass, AbsCard<AccountCardPasswordStep1Binding>, yields the binding. A
        // type-variable argument is not a Class, so it is skipped and the walk goes on upward.
        while (type != null && type != AbsCard::class.java) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                superType.actualTypeArguments.forEach {
                    if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
                }
            }
            type = type.superclass
        }
        throw IllegalStateException("${javaClass.name} names no ViewBinding class")
    }

    override fun initView(parent: ViewGroup) {
    }

    abstract override fun setData(cardBean: CardBean)

    /**
     * Receives (click id, position) callbacks: by default a click on the card reports (view id,
     * position), unless the card handles its own clicks; cards override this to report otherwise.
     */
    open fun setClickEvent(itemOnClick: (Int, Int) -> Unit) {
        // If the card has already put a listener on its root, that listener wins; only a root
        // without one reports clicks here.
        if (!cardBinding.root.hasOnClickListeners()) {
            cardBinding.root.setOnClickListener { itemOnClick(it.id, position) }
        }
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    open fun onDestroy() {
    }

    open fun onViewAttachedToWindow() {
    }

    open fun onViewDetachedFromWindow() {
    }

    /** Shown for a card name with no registered view: an empty view that binds nothing. */
    class DefaultCard(context: Context) : AbsCard<ViewBinding>(context) {
        /**
         * Overridden because the type argument is ViewBinding itself, which the search would
         * return and which has no inflate method.
         */
        override fun createContainer(parent: ViewGroup, inflater: LayoutInflater): View {
            val view = View(context)
            // A ViewBinding whose root is this blank view, so setClickEvent and other users of the
            // root still work.
            cardBinding = ViewBinding { view }
            return view
        }

        override fun setData(cardBean: CardBean) {
        }
    }
}
