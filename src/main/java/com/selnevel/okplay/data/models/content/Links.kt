/*
 * Groups the related, next and self links and parcels each one as a nested Parcelable, so any of
 * the three may be null.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

data class Links(
    val related : Link? = null,
    val next : Link? = null,
    val self : Link? = null
)  : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here is related, next, self, and createFromParcel reads by position, so both
        // sides must change together.
        parcel.writeParcelable(related, flags)
        parcel.writeParcelable(next, flags)
        parcel.writeParcelable(self, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Links> {
        override fun createFromParcel(parcel: Parcel): Links {
            return Links(
                parcel.readParcelable(Link::class.java.classLoader),
                parcel.readParcelable(Link::class.java.classLoader),
                parcel.readParcelable(Link::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Links?> {
            return arrayOfNulls(size)
        }
    }
}
