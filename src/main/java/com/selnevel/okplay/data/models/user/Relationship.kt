/*
 * A fixed set of relationship values, made Parcelable by writing each constant's name as a string.
 */
package com.selnevel.okplay.data.models.user

import android.os.Parcel
import android.os.Parcelable

enum class Relationship: Parcelable {
    MOM, DAD, GRANDMA, GRANDPA, BROTHER, SISTER, BABYSITTER, TEACHER, AUNT, UNCLE, OTHER;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Relationship> {
        override fun createFromParcel(parcel: Parcel): Relationship {
            // valueOf throws if the string matches no constant, and !! throws if the parcel held
            // null, so renaming a constant breaks reading parcels written under the old name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Relationship?> {
            return arrayOfNulls(size)
        }
    }
}
