/*
 * Describes an activity entry and makes it Parcelable so it can travel between Android components
 * in Intents or Bundles. writeToParcel and CREATOR.createFromParcel share one field order: three
 * strings, status, three more strings, then isGame. The nullable Int and Boolean each take a
 * presence flag, so any change to the fields must be mirrored on both sides or the reader will
 * shift out of step.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

data class Activity(
    val description: String? = null,
    val id: String? = null,
    val key: String? = null,
    val status: Int? = null,
    val subtitle: String? = null,
    val title: String? = null,
    val type: String? = null,
    val isGame: Boolean? = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(key)
        // Nullable values are prefixed with a presence flag (0 = null, 1 = value follows)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(subtitle)
        parcel.writeString(title)
        parcel.writeString(type)
        // isGame uses two ints. For example, true is written as 1, 1, false as 1, 0, and null as a
        // single 0.
        if (isGame == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isGame) 1 else 0)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Activity> {
        /**
         * Kotlin evaluates arguments left to right, so each readInt flag is consumed before its
         * value, matching the write order exactly.
         */
        override fun createFromParcel(parcel: Parcel): Activity {
            return Activity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        /**
         * Parcelable needs this typed array factory when it rebuilds arrays of Activity.
         */
        override fun newArray(size: Int): Array<Activity?> {
            return arrayOfNulls(size)
        }
    }
}
