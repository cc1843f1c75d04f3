/*
 * Holds an href with an optional Meta, and parcels them in a fixed order: the href, then a
 * presence flag, then Meta's own fields.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

data class Link(
    var href : String?,
    var meta: Meta?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(href)
        // The 0 or 1 flag tells createFromParcel whether Meta fields follow, because Meta writes
        // no marker of its own.
        parcel.writeInt(if (meta == null) 0 else 1)
        meta?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            return Link(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else Meta.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }
}
