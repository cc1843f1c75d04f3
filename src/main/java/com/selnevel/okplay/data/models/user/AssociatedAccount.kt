/*
 * An account with its children, id, role, optional subscription, two flags and a token balance,
 * made Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a parcel is read by position.
 */
package com.selnevel.okplay.data.models.user

import android.os.Parcel
import android.os.Parcelable

data class AssociatedAccount(
    var children: List<Child>?,
    val id: String,
    val role: String,
    val subscription: Subscription?,
    var promoOptIn: Boolean = false,
    var skipParentalReview: Boolean = false,
    var tokenBalance: Int = 0
) : Parcelable {
    /**
     * A null id or role read from the parcel becomes the text "null" through toString() instead of
     * failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Child.CREATOR),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readParcelable<Subscription>(Subscription::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(children)
        parcel.writeString(id)
        parcel.writeString(role)
        parcel.writeParcelable(subscription, flags)
        // Each Boolean is written as one byte, 1 or 0, and the constructor reads any nonzero byte
        // as true.
        parcel.writeByte(if (promoOptIn) 1 else 0)
        parcel.writeByte(if (skipParentalReview) 1 else 0)
        parcel.writeInt(tokenBalance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssociatedAccount> {
        override fun createFromParcel(parcel: Parcel): AssociatedAccount {
            return AssociatedAccount(parcel)
        }

        override fun newArray(size: Int): Array<AssociatedAccount?> {
            return arrayOfNulls(size)
        }
    }
}
