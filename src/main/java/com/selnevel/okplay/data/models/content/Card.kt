package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

/**
 * A card of an item or activity module. The app reads none of its fields, so none are kept.
 */
class Card : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel): Card {
            return Card()
        }

        override fun newArray(size: Int): Array<Card?> {
            return arrayOfNulls(size)
        }
    }
}
