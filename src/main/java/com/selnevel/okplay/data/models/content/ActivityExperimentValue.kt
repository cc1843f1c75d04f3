/*
 * Parcels one experiment flag as its key and then its value, and createFromParcel reads both back
 * in that order.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

/**
 * One experiment flag sent to Unity inside Load.configs (Gson: {"key": ..., "value": ...}).
 */
data class ActivityExperimentValue(
    val key: String,
    val value: String
) : Parcelable {
    /**
     * The write order, key then value, must match the two reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityExperimentValue> {
        override fun createFromParcel(parcel: Parcel): ActivityExperimentValue {
            return ActivityExperimentValue(parcel.readString().toString(), parcel.readString().toString())
        }

        override fun newArray(size: Int): Array<ActivityExperimentValue?> {
            return arrayOfNulls(size)
        }
    }
}
