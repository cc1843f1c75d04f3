/*
 * Three reaction kinds, each carrying an equal type string, that pass through a Parcel by constant
 * name.
 */
package com.selnevel.okplay.data.models.moment

import android.os.Parcel
import android.os.Parcelable

enum class ReactionType(val type: String) : Parcelable {
    VIEW("VIEW"),
    EMOJI("EMOJI"),
    UNKNOWN("UNKNOWN");

    companion object CREATOR : Parcelable.Creator<ReactionType> {
        override fun createFromParcel(parcel: Parcel): ReactionType {
            // valueOf throws for a name that matches no constant, and !! throws if the parcel held
            // a null string.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReactionType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
