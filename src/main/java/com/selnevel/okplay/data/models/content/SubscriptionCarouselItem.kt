/*
 * Carries an optional carousel mapping and a thumbnail URL across a Parcel, so the write and read
 * sides must handle the fields in the same order.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionCarouselItem(
        val entryPoint: SubscriptionCarouselMapping?,
        val thumbnailUrl: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // An int flag comes before the mapping: 0 means null and nothing more is written for it, 1
        // means the enum's name follows, so the reader knows whether to consume a string.
        if (entryPoint == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(entryPoint.name)
        }
        out.writeString(thumbnailUrl)
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionCarouselItem> {
        override fun createFromParcel(parcel: Parcel): SubscriptionCarouselItem {
            return SubscriptionCarouselItem(
                    entryPoint = parcel.readInt().let {
                        // Any non-zero flag takes this branch and reads the name back through
                        // valueOf.
                        if (it == 0) null else SubscriptionCarouselMapping.valueOf(parcel.readString()!!)
                    },
                    thumbnailUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubscriptionCarouselItem?> {
            return arrayOfNulls(size)
        }
    }
}
