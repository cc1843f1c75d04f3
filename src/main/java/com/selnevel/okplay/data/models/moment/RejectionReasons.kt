/*
 * Defines rejection reasons, each with a display label, and makes them parcelable by writing the
 * constant's name and restoring it with valueOf.
 */
package com.selnevel.okplay.data.models.moment

import android.os.Parcel
import android.os.Parcelable
import com.selnevel.okplay.R
import com.selnevel.okplay.util.ResourceUtil

enum class RejectionReasons(val rejectionReason : String): Parcelable{
    None(rejectionReason = "None"),
    /**
     * Enum constructors run once per process, so these resource strings are read a single time and
     * kept.
     */
    Inappropriate(rejectionReason = ResourceUtil.getString(R.string.inappropriate_content)),
    NonEnglish(rejectionReason = "Non-English"),
    IncludesPersonalInfo(rejectionReason = ResourceUtil.getString(R.string.includes_personal_info)),
    OffTopic(rejectionReason = ResourceUtil.getString(R.string.off_topic_not_clear)),
    Advertisement(rejectionReason = ResourceUtil.getString(R.string.contains_advertisement)),
    Copyright(rejectionReason = ResourceUtil.getString(R.string.copyright_issue));

    companion object{
        /**
         * Builds a new list on each read; None and NonEnglish are left out.
         */
        val flagReasons: List<RejectionReasons>
            get() = listOf(
                Inappropriate,
                IncludesPersonalInfo,
                OffTopic,
                Advertisement,
                Copyright
            )

        @JvmField
        val CREATOR = object : Parcelable.Creator<RejectionReasons>{
            // This expects the name written by writeToParcel; a null string or an unknown name
            // throws.
            override fun createFromParcel(parcel: Parcel): RejectionReasons = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<RejectionReasons?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
