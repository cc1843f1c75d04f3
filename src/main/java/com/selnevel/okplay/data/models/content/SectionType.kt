/*
 * Lists the kinds of section and parcels each one by its name.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

enum class SectionType : Parcelable {
    Standard,
    Favorites,
    Scheduled,
    Offline,
    OfflineFavorites,
    OfflineRecentlyPlayed,
    Recommended;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SectionType> {
        override fun createFromParcel(parcel: Parcel): SectionType {
            // The name is parcelled rather than the ordinal; this throws if the string is null or
            // matches no constant, because of !! and valueOf.
            return SectionType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SectionType?> {
            return arrayOfNulls(size)
        }
    }

}
