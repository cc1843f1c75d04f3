/*
 * Holds a tag's text, icon, id, links and value, and parcels them through a Parcel-reading
 * constructor that CREATOR delegates to.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

data class Tag(
    val description: String?,
    val iconUrl: String?,
    val id: String?,
    val links: Links?,
    val title: String?,
    val value: String?
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them: description, iconUrl, id,
     * links, title, value. Reordering either side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(Links::class.java.classLoader),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(iconUrl)
        parcel.writeString(id)
        parcel.writeParcelable(links, flags)
        parcel.writeString(title)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tag> {

        override fun createFromParcel(parcel: Parcel): Tag {
            return Tag(parcel)
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
