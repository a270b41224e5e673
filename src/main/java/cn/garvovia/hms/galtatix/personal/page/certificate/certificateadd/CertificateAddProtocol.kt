/*
 * Passes an optional certificate card to the add screen inside a Parcel. writeToParcel writes an
 * int flag, 0 for no card, or 1 followed by the card's own data. ProtocolCreator reads that flag
 * first to decide whether to rebuild the card, so both sides must keep this order.
 */
package cn.garvovia.hms.galtatix.personal.page.certificate.certificateadd

import android.os.Parcel
import android.os.Parcelable
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.personal.bean.card.CertificateCardBean
import kotlinx.parcelize.parcelableCreator

class CertificateAddProtocol(var cardBean: CertificateCardBean?) : PageProtocol {
    override fun writeToParcel(dest: Parcel, flag: Int) {
        if (cardBean == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cardBean?.writeToParcel(dest, flag)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CertificateAddProtocol> = ProtocolCreator()
    }

    class ProtocolCreator : Parcelable.Creator<CertificateAddProtocol> {
        override fun createFromParcel(source: Parcel): CertificateAddProtocol {
            return CertificateAddProtocol(
                if (source.readInt() == 0) {
                    null
                } else {
                    // Any non-zero flag means the card's data follows, and it is read with the
                    // parcelize-generated creator for CertificateCardBean.
                    parcelableCreator<CertificateCardBean>().createFromParcel(source)
                }
            )
        }

        override fun newArray(size: Int): Array<CertificateAddProtocol?> {
            return arrayOfNulls(size)
        }

    }

}
