/*
 * Youth Banner adapter that builds its holder from the holder type named in the subclass's generic
 * declaration. onCreateViewHolder inflates getLayoutRes and searches the class chain for a
 * BaseBannerVh type argument. It then calls that type's (View) constructor, or its (adapter, View)
 * constructor for an inner class. Any failure falls back to a plain BaseBannerVh, and binding
 * forwards each item to bindHolder.
 */
package cn.welvebex.hms.ui.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.youth.banner.adapter.BannerAdapter
import java.lang.reflect.Constructor
import java.lang.reflect.GenericSignatureFormatError
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.MalformedParameterizedTypeException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

/**
 * 只通过泛型的方式获取 Holder
 */
abstract class BaseBannerAdapter<Data,VH : BaseBannerVh>(dataList: List<Data> = emptyList()) : BannerAdapter<Data, VH>(dataList) {
    @LayoutRes
    protected abstract fun getLayoutRes(): Int
    protected abstract fun bindHolder(vh: VH, item: Data)
    @Suppress("UNCHECKED_CAST")
    private fun createHolderFromClass(z: Class<*>?, view: View): VH? {
        try {
            z ?: return null
            // An inner class's constructor takes the enclosing instance first, so this branch
            // needs the inner class to belong to the runtime adapter class itself.
            return if (z.isMemberClass && !Modifier.isStatic(z.modifiers)) {
                val constructor: Constructor<out BaseBannerVh> =
                    z.getDeclaredConstructor(javaClass, View::class.java) as Constructor<out BaseBannerVh>
                constructor.isAccessible = true
                constructor.newInstance(this, view) as VH
            } else {
                val constructor: Constructor<out BaseBannerVh> =
                    z.getDeclaredConstructor(View::class.java) as Constructor<out BaseBannerVh>
                constructor.isAccessible = true
                constructor.newInstance(view) as VH
            }
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // Reached when a constructor is missing or throws; createHolder then falls back to
        // BaseBannerVh.
        return null
    }

    private fun createHolder(parent: ViewGroup): VH {
        var cls: Class<*>? = javaClass
        var vhClass: Class<*>? = null
        // Walks upward from the runtime class. The loop stops at the first class whose generic
        // superclass names a holder type, or breaks with null once the superclass chain runs out.
        do {
            vhClass = findHolderClass(cls ?: break)
            cls = cls.superclass
        } while (vhClass == null)
        val view = LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false)
        // A null result, including when no holder type was found, gives a base BaseBannerVh cast
        // to VH.
        return createHolderFromClass(vhClass, view) ?: BaseBannerVh(view) as VH
    }

    private fun findHolderClass(clazz: Class<*>): Class<*>? {
        try {
            val superClass = clazz.genericSuperclass
            if (superClass is ParameterizedType) {
                // Type variables such as T are skipped. For CommonBannerAdapter<T>, the superclass
                // BaseBannerAdapter<T, BaseBannerVh> yields BaseBannerVh.
                for (t in superClass.actualTypeArguments) {
                    when (t) {
                        is Class<*> -> {
                            if (BaseBannerVh::class.java.isAssignableFrom(t)) {
                                return t
                            }
                        }
                        is ParameterizedType -> {
                            // A generic holder such as Vh<X> is matched by its raw class.
                            val rawType = t.rawType
                            if (rawType is Class<*>) {
                                if (BaseBannerVh::class.java.isAssignableFrom(rawType)) {
                                    return rawType
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: GenericSignatureFormatError) {
            e.printStackTrace()
        } catch (e: TypeNotPresentException) {
            e.printStackTrace()
        } catch (e: MalformedParameterizedTypeException) {
            e.printStackTrace()
        }
        return null
    }

    // 空实现
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH? {
        // Holders come from the onCreateViewHolder override below, so this returns null.
        return null
    }

    override fun onBindView(holder: VH, data: Data, position: Int, size: Int) {
        bindHolder(holder, data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createHolder(parent)
    }

    @Deprecated(
        message = "这个方法会造成图片错位",
        replaceWith = ReplaceWith(expression = "Banner.SetDatas()"),
        level = DeprecationLevel.HIDDEN
    )
    /**
     * The HIDDEN level removes this from Kotlin callers, so data goes through the Banner instead.
     */
    open override fun setDatas(datas: List<Data>?) {
        super.setDatas(datas)
    }
}
