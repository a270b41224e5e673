package coroutine.intrinsics

/**
 * 协程挂起状态
 */
@PublishedApi
@SinceKotlin("1.3")
internal enum class SuspendState {
    //已挂起
    COROUTINE_SUSPENDED,

    //未决定：未决定挂起还是已恢复
    UNDECIDED,

    //已恢复
    RESUMED
}
