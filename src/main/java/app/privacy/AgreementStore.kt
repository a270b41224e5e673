/*
 * Stores the privacy agreement flag in default MMKV: -1 means unset and 1 means agreed.
 */
package app.privacy

import com.tencent.mmkv.MMKV

object AgreementStore {

    var agreedValue = -1
        get() {
            // This is read from MMKV on every access, so the value survives process restarts.
            return MMKV.defaultMMKV().decodeInt("isAgreeUserPrivacy", -1)
        }
        set(value) {
            MMKV.defaultMMKV().encode("isAgreeUserPrivacy", value)
            field = value
        }

    val isAgreed get(): Boolean = agreedValue == 1

    fun agree() {
        agreedValue = 1
    }

}
