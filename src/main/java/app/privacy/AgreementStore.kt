package app.privacy

import com.tencent.mmkv.MMKV

object AgreementStore {

    var agreedValue = -1
        get() {
            return MMKV.z().p("isAgreeUserPrivacy", -1)
        }
        set(value) {
            MMKV.z().H("isAgreeUserPrivacy", value)
            field = value
        }

    val isAgreed get(): Boolean = agreedValue == 1

    fun agree() {
        agreedValue = 1
    }

}
