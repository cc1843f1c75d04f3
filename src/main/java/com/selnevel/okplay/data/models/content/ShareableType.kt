/*
 * Lists two sharing modes and makes them Parcelable by writing each constant's name as a string,
 * which the creator turns back into the constant with valueOf.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

enum class ShareableType : Parcelable{
    SHAREABLE,
    SHAREABLE_WITH_APPROVAL;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareableType> =
                object : Parcelable.Creator<ShareableType> {
                    override fun createFromParcel(parcel: Parcel): ShareableType {
                        // A missing string fails the !! check, and a name that matches no constant
                        // makes valueOf throw.
                        return ShareableType.valueOf(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<ShareableType?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
