/*
 * Exposes the COROUTINE_SUSPENDED marker and two helpers as JVM static methods on an open class.
 * The file-level suppression is what allows use of the internal InlineOnly annotation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.intrinsics

import kotlin.coroutines.Continuation
import kotlin.internal.InlineOnly

open class CoroutineIntrinsics : IntrinsicsBase() {
    companion object {
        /**
         * 返回挂起状态标记
         */
        @JvmStatic
        fun getCoroutineSuspended(): Any = SuspendState.COROUTINE_SUSPENDED

        /**
         * 用于占位函数
         */
        @SinceKotlin("1.3")
        @JvmStatic
        fun placeholder() {}

        /**
         * The body never returns normally: running it throws NotImplementedError, and block is
         * never invoked.
         */
        @SinceKotlin("1.3")
        @InlineOnly
        @JvmStatic
        suspend inline fun <T> suspendCoroutineUninterceptedOrReturn(crossinline block: (Continuation<T>) -> Any?): T {
            throw NotImplementedError("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic")
        }
    }
}
