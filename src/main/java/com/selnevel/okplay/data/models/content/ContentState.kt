/*
 * Parcels each state as its constant name.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

enum class ContentState: Parcelable {
    ACTIVE,
    INACTIVE,
    HIGHLIGHTED;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentState> {
        override fun createFromParcel(parcel: Parcel): ContentState {
            // valueOf throws IllegalArgumentException when the name matches no constant, such as
            // after a rename.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContentState?> {
            return arrayOfNulls(size)
        }
    }
}
