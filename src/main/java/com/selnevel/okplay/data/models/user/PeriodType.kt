/*
 * Lists four period kinds and parcels each constant as its name string, restoring it through
 * valueOf.
 */
package com.selnevel.okplay.data.models.user

import android.os.Parcel
import android.os.Parcelable

enum class PeriodType: Parcelable {

    FREE,
    TRIAL,
    NORMAL,
    CHURNED;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PeriodType> {
        override fun createFromParcel(parcel: Parcel): PeriodType {
            // A name that is not in this enum makes valueOf throw, and a null string fails at the
            // !! first.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PeriodType?> {
            return arrayOfNulls(size)
        }
    }
}
