/*
 * Enumerates the layout kinds as a Parcelable enum that travels through a parcel as its constant
 * name.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

enum class LayoutType : Parcelable {
    Card,
    Carousel,
    Horizontal,
    Vertical,
    Panel;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<LayoutType> {
        override fun createFromParcel(parcel: Parcel): LayoutType {
            // A name that matches no constant makes valueOf throw IllegalArgumentException, and a
            // null string fails the non-null assertion.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LayoutType?> {
            return arrayOfNulls(size)
        }
    }

}
