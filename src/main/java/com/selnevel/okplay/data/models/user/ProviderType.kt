/*
 * Lists four provider kinds and parcels each constant as its name string, read back through
 * valueOf.
 */
package com.selnevel.okplay.data.models.user

import android.os.Parcel
import android.os.Parcelable

enum class ProviderType: Parcelable {

    GOOGLE,
    APPLE,
    EMAIL,
    AMAZON;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ProviderType> {
        override fun createFromParcel(parcel: Parcel): ProviderType {
            // valueOf matches names exactly, so renaming a constant breaks reading parcels written
            // with the old name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProviderType?> {
            return arrayOfNulls(size)
        }
    }
}
