/*
 * Caches the token in memory; each assignment is written to MMKV, and null or empty reads reload
 * from MMKV.
 */
package app.network4

import com.tencent.mmkv.MMKV

object TokenStore {
    var token: String? = ""
        get() {
            if (field.isNullOrEmpty()) {
                field = MMKV.defaultMMKV()?.decodeString(TokenKeys.TOKEN_KEY, "")
            }
            return field
        }

        set(token) {
            MMKV.defaultMMKV()?.encode(TokenKeys.TOKEN_KEY, token)
            field = token
        }
}
