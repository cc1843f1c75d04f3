/*
 * Lists the content domains and makes each constant Parcelable by writing its name, which CREATOR
 * reads back into the same constant.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

enum class DomainKey(val type: String) : Parcelable {
    SOCIAL("SOCIAL"),
    EMOTIONAL("EMOTIONAL"),
    COGNITIVE("COGNITIVE"),
    UNKNOWN("UNKNOWN");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainKey> = object : Parcelable.Creator<DomainKey> {
            override fun createFromParcel(parcel: Parcel): DomainKey {
                // valueOf throws IllegalArgumentException for a name that matches no constant, so
                // the writer and reader must use the same constant names.
                return DomainKey.valueOf(parcel.readString())
            }

            override fun newArray(size: Int): Array<DomainKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
