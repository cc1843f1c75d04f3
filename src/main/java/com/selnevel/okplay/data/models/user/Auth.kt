/*
 * Parcels the access and refresh tokens, and the Parcel constructor reads them in the same order
 * writeToParcel writes them.
 */
package com.selnevel.okplay.data.models.user

import android.os.Parcel
import android.os.Parcelable

/**
 * The snake_case names are the JSON keys for both Moshi and Gson.
 */
data class Auth(
    var access_token: String,
    val refresh_token: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    /**
     * Only access_token is a var, so it can be replaced on the same object while refresh_token
     * stays fixed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_token)
        parcel.writeString(refresh_token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Auth> {
        override fun createFromParcel(parcel: Parcel): Auth {
            return Auth(parcel)
        }

        override fun newArray(size: Int): Array<Auth?> {
            return arrayOfNulls(size)
        }
    }
}
