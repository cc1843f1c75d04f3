/*
 * Holds one reaction with fields that are all nullable and mutable. It writes them to a Parcel in
 * a fixed order, which the Parcel constructor reads back in the same order.
 */
package com.selnevel.okplay.data.models.moment

import android.os.Parcel
import android.os.Parcelable

data class Reaction(
    var userId: String?,
    var name: String?,
    var avatarUrl: String?,
    var type: ReactionType?,
    var value: String?,
    var createdAt: String?
) : Parcelable
{
    // Must read in the same order that writeToParcel writes: three strings, then the type, then
    // two strings. Any mismatch shifts every later field.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ReactionType::class.java.classLoader),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(name)
        parcel.writeString(avatarUrl)
        // Writes the ReactionType as a Parcelable, so the reader passes ReactionType's class
        // loader to rebuild it; a null type reads back as null.
        parcel.writeParcelable(type, flags)
        parcel.writeString(value)
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reaction> {
        override fun createFromParcel(parcel: Parcel): Reaction {
            return Reaction(parcel)
        }

        override fun newArray(size: Int): Array<Reaction?> {
            return arrayOfNulls(size)
        }
    }
}
