/*
 * Describes List<clazz> as a reflection type so that Gson can parse lists of a class known only at
 * runtime.
 */
package app.json

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedListType(
    @JvmField val clazz: Class<*>,
) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> = arrayOf(clazz)

    override fun getOwnerType(): Type? = null

    override fun getRawType(): Type = List::class.java
}
