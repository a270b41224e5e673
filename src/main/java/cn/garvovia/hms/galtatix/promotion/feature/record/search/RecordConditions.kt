/*
 * Holds the optional filters of a record search and builds one display line from them. Each set
 * filter adds its text and a full-width semicolon in a fixed order. Nulls and empty day strings
 * mean unset, which is the state reset restores. Parceling writes and reads the five fields in the
 * same order.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.search

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.garvovia.hms.galtatix.api.model.bean.DrugInfo
import cn.garvovia.hms.galtatix.api.model.bean.RecordSearchCustomerItem
import cn.garvovia.hms.galtatix.api.model.bean.RecordSearchProjectItem
import com.blankj.utilcode.util.SpanUtils

@Keep
data class RecordConditions(var customer: RecordSearchCustomerItem? = null,
                            var drug: DrugInfo? = null,
                            var startDay: String = "",
                            var endDay: String = "",
                            var projectItem: RecordSearchProjectItem? = null) : Parcelable {
    /**
     * For example, if only a drug named X is set, the text is "X；" and the trim leaves "X".
     */
    fun condition(): CharSequence? {
        val content = SpanUtils.with(null)
        if (customer != null) content.append(customer?.content()!!).append("；")
        if (drug != null) content.append(drug!!.name()!!).append("；")
        if (startDay.isNotEmpty()) content.append(startDay).append("；")
        if (endDay.isNotEmpty()) content.append(endDay).append("；")
        if (projectItem != null) content.append(projectItem!!.service_project_name).append("；")

        // Drop the trailing separator
        val builder = content.create()
        // With nothing set the text is empty, so nothing is deleted.
        if (builder.isNotEmpty()) {
            builder.delete(builder.length - 1, builder.length)
        }
        return content.create()
    }

    fun reset() {
        customer = null
        drug = null
        startDay = ""
        endDay = ""
        projectItem = null
    }

    override fun describeContents() = 0

    /**
     * The field order here must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeParcelable(customer, flag)
        out.writeParcelable(drug, flag)
        out.writeString(startDay)
        out.writeString(endDay)
        out.writeParcelable(projectItem, flag)
    }

    class RecordConditionsCreator : Parcelable.Creator<RecordConditions> {
        /**
         * Both day strings are written from non-null fields, so the non-null assertions hold for
         * parcels written by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = RecordConditions(parcel.readParcelable(RecordConditions::class.java.classLoader),
                parcel.readParcelable(RecordConditions::class.java.classLoader),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(RecordConditions::class.java.classLoader),
                )
        override fun newArray(size: Int): Array<out RecordConditions?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * A static CREATOR field is what Android's Parcelable loading looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RecordConditions> = RecordConditionsCreator()
    }
}
