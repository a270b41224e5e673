/*
 * Factory that creates a fresh LiveDataDelegate, so a property can be declared with by
 * liveData<T>().
 */
package app.lifecycle

fun <T> liveData() = LiveDataDelegate<T>()
