/*
 * Shared flag; @Volatile makes a write on one thread visible to readers on others.
 */
package app.session

/**
 * 登录流程状态：登录请求进行中时为 true，登录页据此避免重复提交
 */
object LoginStateManager {
    @Volatile
    var isLoading: Boolean = false
}
