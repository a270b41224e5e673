/*
 * Carries one certificate's ids, name and optional attached-file details as a card item keyed by
 * CARD_NAME, and is Parcelable with its nested FileData, so it can pass between Android
 * components.
 */
package cn.garvovia.hms.galtatix.personal.bean.card

import app.card3.CardBean
import kotlinx.parcelize.Parcelize
@Parcelize
public class CertificateCardBean(
    var id: Int = 0,
    var cert_file_id: Int = 0,
    var cert_name: String = "",
    var file_data: FileData? = null,
) : CardBean(CARD_NAME), android.os.Parcelable {

    @Parcelize
    public data class FileData(
        val file_ext: String,
        val file_id: Int,
        val file_name: String,
        val file_url: String
    ) : android.os.Parcelable {

        override fun describeContents(): Int {
            return 0
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val CARD_NAME = "personal_certificate_card"
    }
}
