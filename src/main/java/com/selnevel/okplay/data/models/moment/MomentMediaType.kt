/*
 * Lists three media kinds, each carrying an equal type string, and lets them pass through a Parcel
 * by constant name.
 */
package com.selnevel.okplay.data.models.moment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class MomentMediaType(val type: String) : Parcelable {
    IMAGE("IMAGE"),
    VIDEO("VIDEO"),
    UNKNOWN("UNKNOWN");

    companion object CREATOR : Parcelable.Creator<MomentMediaType> {
        override fun createFromParcel(parcel: Parcel): MomentMediaType {
            // Reads back the name written by writeToParcel. valueOf throws for a name that matches
            // no constant, and !! throws if a null string was read.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MomentMediaType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes name, not type, because createFromParcel looks constants up by name.
        parcel.writeString(name)
    }
}
