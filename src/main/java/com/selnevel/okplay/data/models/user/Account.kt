/*
 * Holds an account with its role, children, subscription, promo flags and token balance, and
 * parcels it field by field. The Parcel constructor reads the nine values in exactly the order
 * writeToParcel writes them, so adding a field means changing both in the same position.
 */
package com.selnevel.okplay.data.models.user

import android.os.Parcel
import android.os.Parcelable

data class Account(
    val id: String,
    val image: String?,
    val role: String,
    var children: List<Child>?,
    val subscription: Subscription?,
    var promoOptIn: Boolean = false,
    var promoCompleted: Boolean = false,
    var skipParentalReview: Boolean = false,
    var tokenBalance: Int = 0
) : Parcelable {
    /**
     * Each Boolean is stored as one byte; writeToParcel writes 1 or 0, and any nonzero byte reads
     * as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString().toString(),
        parcel.createTypedArrayList(Child.CREATOR),
        parcel.readParcelable<Subscription>(Subscription::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image)
        parcel.writeString(role)
        // writeTypedList pairs with createTypedArrayList in the constructor, and a null children
        // list is read back as null.
        parcel.writeTypedList(children)
        parcel.writeParcelable(subscription, flags)
        parcel.writeByte(if (promoOptIn) 1 else 0)
        parcel.writeByte(if (promoCompleted) 1 else 0)
        parcel.writeByte(if (skipParentalReview) 1 else 0)
        parcel.writeInt(tokenBalance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            return Account(parcel)
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }
}
