/*
 * Makes a profile section descriptor parcelable. The layout and section types are written and read
 * by their own parcel code, placed between the two strings.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

data class Profile(
        val title: String,
        val layoutType: LayoutType,
        val sectionType: SectionType,
        val thumbnailUrl: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title);
        // The nested types write themselves inline into the same parcel. The read side must
        // therefore call their CREATORs at the same position.
        layoutType.writeToParcel(parcel, flags);
        sectionType.writeToParcel(parcel, flags);
        parcel.writeString(thumbnailUrl);
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel): Profile {
                return Profile(
                        parcel.readString(),
                        LayoutType.CREATOR.createFromParcel(parcel),
                        SectionType.CREATOR.createFromParcel(parcel),
                        parcel.readString());
            }

            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size);
            }
        }
    }
}
