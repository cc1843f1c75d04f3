/*
 * Describes a user's subscription and makes it Parcelable. writeToParcel stores the enums by name
 * and periodType as a nested Parcelable. The secondary constructor must read the fields back in
 * exactly that order, or every later field shifts.
 */
package com.selnevel.okplay.data.models.user

import android.os.Parcel
import android.os.Parcelable

data class Subscription(
    val name: String = "",
    val type: SubscriptionType,
    val sku: String = "",
    val platform: SubscriptionPlatform = SubscriptionPlatform.NONE,
    val periodType: PeriodType?,
    val expirationDate: String?
) : Parcelable {
    /**
     * If the type or platform string read back is null, it falls back to FREE or GOOGLE. Note that
     * GOOGLE differs from the primary constructor's NONE default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        SubscriptionType.valueOf(parcel.readString() ?: SubscriptionType.FREE.name),
        parcel.readString().toString(),
        SubscriptionPlatform.valueOf(parcel.readString() ?: SubscriptionPlatform.GOOGLE.name),
        parcel.readParcelable(PeriodType::class.java.classLoader),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type.name)
        parcel.writeString(sku)
        parcel.writeString(platform.name)
        // periodType may be null, and readParcelable in the constructor reads it back from this
        // same position.
        parcel.writeParcelable(periodType, flags)
        parcel.writeString(expirationDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            return Subscription(parcel)
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }

}
