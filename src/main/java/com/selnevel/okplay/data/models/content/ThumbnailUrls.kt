/*
 * Bundles optional portrait, landscape, square and featured image URLs and copies them through a
 * Parcel as four strings.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

data class ThumbnailUrls(
        val portrait: String?,
        val landscape: String?,
        val square: String?,
        val featured: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four URLs in a fixed order that createFromParcel reads back in the same sequence;
     * null strings come back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(portrait)
        out.writeString(landscape)
        out.writeString(square)
        out.writeString(featured)
    }

    companion object CREATOR : Parcelable.Creator<ThumbnailUrls> {
        override fun createFromParcel(parcel: Parcel): ThumbnailUrls {
            return ThumbnailUrls(
                    portrait = parcel.readString(),
                    landscape = parcel.readString(),
                    square = parcel.readString(),
                    featured = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ThumbnailUrls?> {
            return arrayOfNulls(size)
        }
    }
}
