/*
 * Holds one child profile and parcels it. The Parcel constructor reads its seven fields in the
 * order writeToParcel writes them, and age is derived from birthday, so it is never parcelled.
 */
package com.selnevel.okplay.data.models.user

import android.os.Parcel
import android.os.Parcelable
import com.selnevel.okplay.data.models.content.Avatar
import com.selnevel.okplay.util.DateUtil

data class Child(
    val id: String,
    var name: String,
    val avatarUrl: String? = null,
    var avatar: Avatar? = null,
    val birthday: String? = null,
    val relationship: Relationship? = null,
    var viewedEditAvatar: Boolean = false
) : Parcelable {
    /**
     * Display string ("5 years old") worked out from birthday; not part of the JSON.
     */
    val age: String?
        get() = birthday?.let { DateUtil.getAgeString(it) }

    /**
     * relationship is stored as its enum name and rebuilt with valueOf. A null name stays null,
     * but a name with no matching constant throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readParcelable(Avatar::class.java.classLoader),
        parcel.readString(),
        parcel.readString()?.let { Relationship.valueOf(it) },
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(avatarUrl)
        // writeParcelable also records the class of avatar, which is why the read passes Avatar's
        // class loader to find it.
        parcel.writeParcelable(avatar, flags)
        parcel.writeString(birthday)
        parcel.writeString(relationship?.name)
        parcel.writeByte(if (viewedEditAvatar) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Child> {
        override fun createFromParcel(parcel: Parcel): Child {
            return Child(parcel)
        }

        override fun newArray(size: Int): Array<Child?> {
            return arrayOfNulls(size)
        }
    }
}
