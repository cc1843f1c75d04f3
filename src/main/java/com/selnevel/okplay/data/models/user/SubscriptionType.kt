/*
 * Distinguishes the FREE and PLUS tiers and parcels each constant as its name string.
 * createFromParcel restores it with valueOf, which throws for any name not listed here.
 */
package com.selnevel.okplay.data.models.user

import android.os.Parcel
import android.os.Parcelable

enum class SubscriptionType : Parcelable {
    FREE, PLUS;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionType> {
        override fun createFromParcel(parcel: Parcel): SubscriptionType {
            return valueOf(parcel.readString())
        }

        override fun newArray(size: Int): Array<SubscriptionType?> {
            return arrayOfNulls(size)
        }
    }
}
