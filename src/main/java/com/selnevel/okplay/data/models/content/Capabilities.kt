/*
 * Parcels each capability as its constant name, and createFromParcel reads it back with valueOf,
 * so renaming a constant breaks values already parcelled.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

/**
 * Unknown JSON values read as UNKNOWN (MoshiInstance).
 */
enum class Capabilities : Parcelable {
    AR_CAMERA,
    UNKNOWN;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Capabilities> {
        override fun createFromParcel(parcel: Parcel): Capabilities {
            // A null or unknown name throws here instead of falling back to UNKNOWN.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Capabilities?> {
            return arrayOfNulls(size)
        }
    }
}
