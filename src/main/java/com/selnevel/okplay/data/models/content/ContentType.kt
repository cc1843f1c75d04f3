/*
 * Gives each content kind a type string, a display ratio and a grid span, and parcels a kind as
 * its ordinal. Square kinds mostly span 2, while Collection, Reward and UNKNOWN span 3.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

enum class ContentType(val type: String): Parcelable {
    Activity("Activity") {
        override var ratio = ContentRatio.Square
        override var span = 2
    },
    Module("Module") {
        override var ratio = ContentRatio.Square
        override var span = 2
    },
    Character("Character") {
        override var ratio = ContentRatio.Square
        override var span = 2
    },
    Collection("Collection") {
        override var ratio = ContentRatio.Portrait
        override var span = 3
    },
    Article("Article") {
        override var ratio = ContentRatio.Landscape
        override var span = 2
    },
    Program("Program") {
        override var ratio = ContentRatio.Landscape
        override var span = 2
    },
    Discover("Discover") {
        override var ratio = ContentRatio.Landscape
        override var span = 2
    },
    Moment("Moment") {
        override var ratio = ContentRatio.Landscape
        override var span = 2
    },
    Spotlight("Spotlight") {
        override var ratio = ContentRatio.Portrait
        override var span = 2
    },
    Reward("Reward") {
        override var ratio = ContentRatio.Square
        override var span = 3
    },
    UNKNOWN("UNKNOWN") {
        override var ratio = ContentRatio.Portrait
        override var span = 3
    };

    /**
     * These are var on enum singletons, so an assignment changes the value for every user of that
     * constant in the process.
     */
    abstract var ratio: ContentRatio
    abstract var span: Int

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // When dest is null, nothing is written and no error is raised.
        dest?.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentType> {
        /**
         * Decoding indexes values() by ordinal, so reordering or inserting constants changes what
         * a stored int maps to, and an out-of-range int throws ArrayIndexOutOfBoundsException.
         */
        override fun createFromParcel(parcel: Parcel): ContentType = values()[parcel.readInt()]
        override fun newArray(size: Int): Array<ContentType?> = arrayOfNulls(size)
    }
}
