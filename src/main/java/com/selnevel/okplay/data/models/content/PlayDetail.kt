/*
 * Holds an optional content text and heading, sent through a Parcel as two strings.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

data class PlayDetail(val content: String?, val heading: String?) : Parcelable {

    /**
     * Reads content before heading, the same order writeToParcel uses; changing the order on
     * either side would swap the fields after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(heading)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayDetail> {
        override fun createFromParcel(parcel: Parcel): PlayDetail {
            return PlayDetail(parcel)
        }

        override fun newArray(size: Int): Array<PlayDetail?> {
            return arrayOfNulls(size)
        }
    }
}
