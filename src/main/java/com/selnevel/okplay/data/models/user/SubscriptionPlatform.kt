/*
 * Lists the stores a subscription can come from and writes each constant to a Parcel as its name.
 * createFromParcel maps that name back with valueOf, so renaming a constant breaks data parcelled
 * under the old name.
 */
package com.selnevel.okplay.data.models.user

import android.os.Parcel
import android.os.Parcelable

enum class SubscriptionPlatform : Parcelable {
    NONE, APPLE, GOOGLE, STRIPE, AMAZON;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionPlatform> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPlatform {
            return SubscriptionPlatform.valueOf(parcel.readString())
        }

        override fun newArray(size: Int): Array<SubscriptionPlatform?> {
            return arrayOfNulls(size)
        }
    }
}
