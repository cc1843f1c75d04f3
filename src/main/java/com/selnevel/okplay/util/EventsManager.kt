package com.selnevel.okplay.util

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.data.models.content.ActivityExperimentValue
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.content.LayoutType
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.data.models.moment.MomentMediaType

import org.json.JSONObject

import java.util.Locale

import kotlin.math.roundToInt

/**
 * Shared event helpers: entry points, moment playback type, and scroll-depth percentages.
 */
object EventsManager {
    // Display value of an entry point: its explicit entry name, or the enum name otherwise
    val EntryPoint.value: String
        get() = entryName ?: name

    private fun getCurrentLocale(): Locale {
        // From API 24 the configuration holds a list of locales; the first is the primary one.
        // Older versions expose only the single locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            OkPlayApplication.applicationContext().resources.configuration.locales.get(0)
        } else {
            OkPlayApplication.applicationContext().resources.configuration.locale
        }
    }

    enum class MomentThumbnailSource {
        Unity,
        Glide,
        MediaMetadataRetriever,
        ThumbnailUtils,
        BlackThumbnail,
    }

    /**
     * Null gives null. A non-null string must match a constant name exactly, or valueOf throws
     * IllegalArgumentException.
     */
    fun MomentThumbnailSource(string: String?): MomentThumbnailSource? = string?.let { MomentThumbnailSource.valueOf(it) }

    enum class AccountType { ANONYMOUS, REGISTERED }

    fun getActivityExperimentValues(): List<ActivityExperimentValue> {
        return listOf(ActivityExperimentValue("useNewCamera", "true"))
    }

    class EntryPointMeta(
        var layoutType: LayoutType? = null,
        var sectionTypeString: String?,
        var contentType: ContentType? = null,
        var sectionIndex: Int? = null,
        var itemIndex: Int? = null
    ) : Parcelable {
        constructor(section: Section? = null, sectionIndex: Int? = null) : this(
            section?.layoutType,
            section?.sectionType,
            section?.contentType,
            sectionIndex,
            null
        )

        /**
         * Returns a copy with the index only while itemIndex is unset. Once it is set, this same
         * instance comes back unchanged and the argument is ignored.
         */
        fun withItemIndex(itemIndex: Int): EntryPointMeta {
            this.itemIndex ?: return EntryPointMeta(layoutType, sectionTypeString,
                    contentType, sectionIndex, itemIndex)
            return this
        }

        /**
         * Each nullable field other than sectionTypeString and contentType gets a 0/1 presence
         * flag before its value. createFromParcel must read fields in exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (layoutType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                layoutType?.writeToParcel(parcel, flags)
            }
            parcel.writeString(sectionTypeString)
            parcel.writeParcelable(contentType, flags)
            if (sectionIndex == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                sectionIndex?.let { parcel.writeInt(it) }
            }
            if (itemIndex == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                itemIndex?.let { parcel.writeInt(it) }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<EntryPointMeta> {
            override fun createFromParcel(parcel: Parcel): EntryPointMeta {
                // Reads in the same order writeToParcel writes; a flag of 0 means the value was
                // null and was not written.
                return EntryPointMeta(
                    if (parcel.readInt() == 0) null else LayoutType.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readParcelable<ContentType?>(EntryPointMeta::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<EntryPointMeta?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class EntryPoint(val entryName: String? = null) {
        Play,
        Moments,
        Explore,
        Inbox,
        Me,
        Offline,
        DeepLink,
        Random,
        Remix("Preview Replay"),
        UpNext("Preview Up Next"),
        Menu,
        Watch,
        Preview,
        Rewards,
        Onboarding,
        AvatarEdit("Avatar Edit"),
        AvatarVideos("Avatar Videos"),
        AvatarName("Avatar Name"),
        AvatarProfile("Avatar Profile"),
        AvatarCreate("Avatar Create"),
        AvatarCelebrate("Avatar Celebrate"),
        AvatarEditChallenge("Avatar Edit Challenge"),
        LockedContent("Locked Content"),
        Badge("Super Creator Badge"),
        InsufficientTokens("Insufficient Tokens"),
        ExclusiveItems("Exclusive Items"),
        FeedButton("Feed Button"),
        MarketingCard("Marketing Card");

        companion object {
            /**
             * Case-insensitive match against value or its removeWhiteSpace() form, so "preview
             * replay" returns Remix. The first match in declaration order wins; no match gives
             * null.
             */
            fun matchingValueOf(name: String): EntryPoint? {
                for (enum in values()) {
                    if (enum.value.equals(name, true) || enum.value.removeWhiteSpace()
                                    .equals(name, true)) {
                        return enum
                    }
                }
                return null
            }
        }
    }

    enum class UpdateReason { SceneDoesNotExist, Unplayable }

    enum class MomentPlaybackType { Bundle, Media, Streaming }

    /**
     * Non-video moments are always Media. Video prefers Streaming over Bundle and falls back to
     * Media.
     */
    private val Moment.playbackType
        get(): String =
        when {
            this.mediaType != MomentMediaType.VIDEO -> MomentPlaybackType.Media.name
            this.streamingUrl != null -> MomentPlaybackType.Streaming.name
            this.isBundleAvailable -> MomentPlaybackType.Bundle.name
            else -> MomentPlaybackType.Media.name
        }

    /**
     * Keys already present are overwritten by the argument's values.
     */
    private fun JSONObject.append(jsonObject: JSONObject) {
        for (key in jsonObject.keys()) {
            put(key, jsonObject.get(key))
        }
    }

    /**
     * With scrollY, gives the share of the scrollable distance passed: contents 2000, view 1000,
     * scrollY 500 gives 50. Without it, gives the share of contents visible: 1000/2000 gives 50.
     * Requires a child at index 0. A 0/0 result (NaN) is reported as 0.
     */
    fun NestedScrollView.viewedPercentage(scrollY: Int? = null): Int {
        val scrollViewContentsHeight = getChildAt(0).height.toFloat()
        val scrollViewHeight = height.toFloat()
        val percentage = scrollY?.let { it / (scrollViewContentsHeight - scrollViewHeight) * 100 }
                ?: scrollViewHeight / scrollViewContentsHeight * 100
        return if (percentage.isNaN()) 0 else percentage.roundToInt()
    }

    fun RecyclerView.viewedPercentage(): Int {
        val scrollY = this.computeVerticalScrollOffset()
        val extent = this.computeVerticalScrollExtent()
        val range = this.computeVerticalScrollRange()
        // Offset 300, range 1300, extent 700 gives 300/600 = 50. When everything fits, 0/0 is NaN
        // and 0 is returned.
        val percentage = scrollY.toFloat() / (range - extent) * 100F
        return if (percentage.isNaN()) 0 else percentage.roundToInt()
    }
}
