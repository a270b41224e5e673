/*
 * Holds a drug record whose name() builds a styled display line from its text fields. It caches
 * that line in a builder until release() is called. writeToParcel and CREATOR must handle the
 * fields in the same order, field by field. The cache is declared in the body, so it is never
 * parcelled and is left out of equals, hashCode and copy.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import com.blankj.utilcode.util.SpanUtils

data class DrugInfo(
    var id: Long = 0L,
    val drug_id: Int = 0,
    val hpd_sn: String = "",
    val is_agreement_drug: Int = 0,
    var conversion_ratio: Int = 0,
    var unit: String = "",
    var drug_name: String = "",
    var dosage: String = "",
    var generic_name: String = "",
    var package_material: String = "",
    var spec: String = "",
    var production_company: String = "",
    var default_unit_text: String = "",
    var conversion_ratio_text: String = "",
    var created_at: String = "",
    var value: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(drug_id)
        parcel.writeString(hpd_sn)
        parcel.writeInt(is_agreement_drug)
        parcel.writeInt(conversion_ratio)
        parcel.writeString(unit)
        parcel.writeString(drug_name)
        parcel.writeString(dosage)
        parcel.writeString(generic_name)
        parcel.writeString(package_material)
        parcel.writeString(spec)
        parcel.writeString(production_company)
        parcel.writeString(default_unit_text)
        parcel.writeString(conversion_ratio_text)
        parcel.writeString(created_at)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A copied or unparcelled instance starts with no cache.
     */
    private var builder: SpannableStringBuilder? = null

    /**
     * After this, the next name() call rebuilds the text, picking up any changes made to the var
     * fields since the last build.
     */
    fun release() {
        builder = null
    }

    fun unit(): String {
        // If unit is empty, default_unit_text is used instead; for example, unit "" with
        // default_unit_text "box" gives "box".
        return unit.ifEmpty {
            default_unit_text
        }
    }

    // Specification followed by the conversion ratio, as "spec*ratio"
    private fun guige(): String {
        // For example, spec "10mg" with conversion_ratio 12 gives "10mg*12"; a ratio of 0 gives
        // "10mg*0".
        return "${spec}*${conversion_ratio}"
    }

    fun dos(): String {
        return dosage
    }

    fun goodName(): String {
        // An empty name gives the bracketed placeholder. A non-empty name is bracketed and keeps a
        // trailing space before generic_name.
        return if (drug_name.isEmpty()) {
            "【无】"
        } else {
            "【${drug_name}】 "
        }
    }

    /**
     * Drug description line for flow records; same text as name().
     */
    fun drugInfo(): CharSequence? = name()

    // Display text, built once and cached until release()
    fun name(): CharSequence? {
        // A record with id, drug_id and hpd_sn all unset counts as empty; it returns "" and
        // nothing is cached.
        if (id == 0L && drug_id == 0 && hpd_sn.isEmpty()) {
            return ""
        }
        return if (builder == null) {
            // SpanUtils styles the segment appended just before the style call, so only the
            // spec*ratio text is orange. The other segments are joined by single spaces.
            builder = SpanUtils.with(null)
                .append(goodName())
                .append(generic_name)
                .append(" ")
                .append(dos())
                .append(" ")
                .append(guige())
                .setForegroundColor(Color.parseColor("#FFA700"))
                .append(" ")
                .append(unit())
                .append(" ")
                .append(package_material)
                .append(" ")
                .append(production_company)
                .create()
            builder
        } else {
            // The cached text is returned even if the fields have changed since it was built.
            builder
        }
    }

    companion object CREATOR : Parcelable.Creator<DrugInfo> {
        override fun createFromParcel(parcel: Parcel): DrugInfo {
            // Reads a long, two ints, a string, two ints, then eleven strings, mirroring
            // writeToParcel. The !! throws if any string read back is null.
            return DrugInfo(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<DrugInfo?> {
            return arrayOfNulls(size)
        }
    }
}
