/*
 * Pairs an eligibility flag with an optional amount and flattens both into a Parcel as ints.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

data class ModuleReward(val eligible: Boolean, val amount: Int?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (eligible) 1 else 0)
        // A 0/1 marker precedes the amount so that null survives the round trip: eligible with 50
        // writes 1, 1, 50.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ModuleReward> {
        override fun createFromParcel(parcel: Parcel) = ModuleReward(
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<ModuleReward>(size)
    }
}
