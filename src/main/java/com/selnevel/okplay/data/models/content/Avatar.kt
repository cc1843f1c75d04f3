/*
 * Holds an avatar record linked to an account id and a child id, and makes it Parcelable for
 * passing between Android components. The write and read sides must keep the same order: id,
 * accountId, childId, status (with its presence flag), then metadata.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

data class Avatar(
    val id: String? = null,
    val accountId: String? = null,
    val childId: String? = null,
    val status: Int? = null,
    var metadata: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(accountId)
        parcel.writeString(childId)
        // Nullable status is prefixed with a presence flag (0 = null, 1 = value follows)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        // metadata is a var but is written last like the others, so changing it before parceling
        // is carried across.
        parcel.writeString(metadata)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Avatar> {
        /**
         * The flag int must be read before the status value. If the flag is 0, no status int
         * follows and the next read is metadata.
         */
        override fun createFromParcel(parcel: Parcel): Avatar {
            return Avatar(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Avatar?> {
            return arrayOfNulls(size)
        }
    }
}
