/*
 * Bundles client settings into a Parcelable snapshot whose defaults are read from build, session
 * and debug-tweak state each time one is built. writeToParcel and CREATOR store the fields in one
 * fixed order, so the two must always change together. Booleans are stored as 0 or 1 ints. The
 * nullable experiment list is written as a presence flag, then its size, then each element.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable
import com.selnevel.okplay.IS_INTERNAL_BUILD
import com.selnevel.okplay.R
import com.selnevel.okplay.ui.home.popups.DebugTweaks
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.isArSupported

/**
 * Each default is evaluated per construction from build, session or tweak state. targetFrameRate
 * makes its own screenRecordingParams read, separate from the one behind screenRecordParams.
 */
data class Configs(
    val autoSave: Boolean = false,
    val clientVersion: String = defaultClientVersion(),
    val experimentValues: List<ActivityExperimentValue>? = EventsManager.getActivityExperimentValues(),
    val isARSupported: Boolean = isArSupported(),
    val isInternal: Boolean = IS_INTERNAL_BUILD,
    val screenRecordParams: ScreenRecordParams = UserSessionManager.screenRecordingParams,
    val targetFrameRate: Int = UserSessionManager.screenRecordingParams.targetFrameRate,
    val useStaging: Boolean = DebugTweaks.UseStaging.tweak.getBoolValue() ?: false,
) : Parcelable {

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in the same
     * order; adding, removing or reordering one on only one side would shift every read after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (autoSave) 1 else 0)
        parcel.writeString(clientVersion)
        // Only null writes the 0 flag, so an empty list writes 1 then size 0 and reads back as an
        // empty list, not null.
        if (experimentValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(experimentValues.size)
            experimentValues.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (isARSupported) 1 else 0)
        parcel.writeInt(if (isInternal) 1 else 0)
        // The nested params are written inline without a class marker, so the reader must call
        // ScreenRecordParams.CREATOR directly at this exact point.
        screenRecordParams.writeToParcel(parcel, flags)
        // Stored on its own because a caller may pass a targetFrameRate that differs from
        // screenRecordParams.targetFrameRate.
        parcel.writeInt(targetFrameRate)
        parcel.writeInt(if (useStaging) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Configs> = object : Parcelable.Creator<Configs> {
            override fun createFromParcel(parcel: Parcel): Configs {
                val autoSave = parcel.readInt() != 0
                // The writer takes a non-null String, so the !! only throws if the parcel is out
                // of step with writeToParcel.
                val clientVersion = parcel.readString()!!

                val experimentValues = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The list is pre-sized, and each element is read in turn by the element
                    // type's own CREATOR.
                    ArrayList<ActivityExperimentValue>(size).apply {
                        repeat(size) {
                            add(ActivityExperimentValue.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                val isARSupported = parcel.readInt() != 0
                val isInternal = parcel.readInt() != 0
                val screenRecordParams =
                    ScreenRecordParams.CREATOR.createFromParcel(parcel)
                val targetFrameRate = parcel.readInt()
                val useStaging = parcel.readInt() != 0

                // Every argument is passed, so none of the default expressions run on read and no
                // session or tweak state is consulted.
                return Configs(
                    autoSave,
                    clientVersion,
                    experimentValues,
                    isARSupported,
                    isInternal,
                    screenRecordParams,
                    targetFrameRate,
                    useStaging,
                )
            }

            override fun newArray(size: Int): Array<Configs?> = arrayOfNulls(size)
        }

        /**
         * Formats a string resource with literal arguments; the last two get their first letter
         * upper-cased, so "release" becomes "Release".
         */
        private fun defaultClientVersion() =
            ResourceUtil.getString(
                R.string.internal_app_version,
                "5.3.0",
                "232",
                "release".first().titlecase() + "release".substring(1),
                "google".first().titlecase() + "google".substring(1),
            )
    }
}
