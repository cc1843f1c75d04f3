/*
 * Bundles screen-recording encoder settings with defaults and carries them through Android
 * Parcels, where writeToParcel and createFromParcel must agree on the order and type of six
 * values.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

data class ScreenRecordParams(
    val framerate: Int = 30,
    val bitrate: Int = 5909760,
    val keyframeInterval: Int = 3,
    val highEndResScalar: Float = 0.5f,
    val lowEndResScalar: Float = 0.5f,
    val targetFrameRate: Int = 60
) : Parcelable {
    /**
     * Writes four ints and two floats in declaration order; reordering these without changing
     * createFromParcel would, for example, feed bitrate into keyframeInterval.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(framerate)
        parcel.writeInt(bitrate)
        parcel.writeInt(keyframeInterval)
        parcel.writeFloat(highEndResScalar)
        parcel.writeFloat(lowEndResScalar)
        parcel.writeInt(targetFrameRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScreenRecordParams> {
        override fun createFromParcel(parcel: Parcel): ScreenRecordParams {
            // Reads by position, so the default values never apply when unparcelling.
            return ScreenRecordParams(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ScreenRecordParams?> {
            return arrayOfNulls(size)
        }
    }
}
