/*
 * Sends a nullable provider and uid between Android components by flattening them into a Parcel.
 * The Parcel constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.selnevel.okplay.data.models.user

import android.os.Parcel
import android.os.Parcelable

data class UserIdentity(
    val provider: ProviderType?,
    val uid: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeParcelable(provider, flags)
            writeString(uid)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserIdentity> {
        override fun createFromParcel(parcel: Parcel): UserIdentity {
            return UserIdentity(parcel)
        }

        override fun newArray(size: Int): Array<UserIdentity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This reads provider and then uid, which mirrors writeToParcel, so reordering only one side
     * would misalign the fields.
     */
    constructor(parcel: Parcel) : this(
        provider = parcel.readParcelable(ProviderType::class.java.classLoader),
        uid = parcel.readString()
    )
}
