/*
 * Wraps the certificate cards under list, which stays null when absent.
 */
package cn.garvovia.hms.galtatix.personal.bean

import androidx.annotation.Keep
import cn.garvovia.hms.galtatix.personal.bean.card.CertificateCardBean

/**
 * 证书列表（cert_lists）
 */
@Keep
class CertificateListBean {
    var list: MutableList<CertificateCardBean>? = null
}
