/*
 * Holds a nullable content and heading pair and carries it through Android Parcels, so the Parcel
 * constructor must read the strings in the same order writeToParcel writes them.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

data class ScienceDetail(
    val content: String?,
    val heading: String?
) : Parcelable {
    /**
     * Reads content first, then heading; a null written by writeString comes back as null here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(heading)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScienceDetail> {
        override fun createFromParcel(parcel: Parcel): ScienceDetail {
            return ScienceDetail(parcel)
        }

        override fun newArray(size: Int): Array<ScienceDetail?> {
            return arrayOfNulls(size)
        }
    }

}
