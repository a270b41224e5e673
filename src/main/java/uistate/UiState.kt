package uistate

/**
 * Every state is a singleton object and carries no data payload.
 */
sealed class UiState {
    object Idle : UiState()     // 空闲状态
    object Loading : UiState()  // 加载状态
    object Success : UiState()  // 成功状态
    object Failure : UiState()  // 失败状态
}
