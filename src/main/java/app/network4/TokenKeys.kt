package app.network4

/**
 * Token 存储键名
 */
object TokenKeys {
    /**
     * MMKV key under which TokenStore persists the token.
     */
    const val TOKEN_KEY = "token"
}
