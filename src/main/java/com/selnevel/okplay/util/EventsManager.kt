/*
 * Collects the app's analytics events and records them locally. Most public methods build a
 * JSONObject of event properties and pass it to the private track. track adds the locale, this
 * install's distinct id and, for timed events, a duration, then writes the result to the log and
 * to the debug viewer. A timed event needs its start method called first, which stores a start
 * time in timedEvents; the matching track method consumes it. The file also defines the
 * entry-point enums and the Parcelable EntryPointMeta, plus scroll-percentage helpers for
 * scrolling views.
 */
package com.selnevel.okplay.util

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.PREFERENCES_NAME
import com.selnevel.okplay.data.models.content.ActivityExperimentValue
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.LayoutType
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.data.models.moment.MomentMediaType
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.data.models.user.User
import com.selnevel.okplay.ui.home.popups.DebugMessage
import com.selnevel.okplay.ui.home.popups.DebugMessageCategory
import com.selnevel.okplay.ui.home.popups.DebugViewerDataSource

import org.json.JSONObject

import java.util.Locale
import java.util.UUID

import timber.log.Timber

import kotlin.math.roundToInt

object EventsManager {
    // Display value of an entry point: its explicit entry name, or the enum name otherwise
    val EntryPoint.value: String
        get() = entryName ?: name

    /**
     * On API 24 and up this takes the first entry of the configuration's locale list; older
     * versions fall back to the deprecated single locale field. The result feeds the "Locale"
     * property of every tracked event.
     */
    private fun getCurrentLocale(): Locale {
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
     * A null name gives null. valueOf is case-sensitive, and any non-null string that is not
     * exactly a constant name throws IllegalArgumentException.
     */
    fun MomentThumbnailSource(string: String?): MomentThumbnailSource? = string?.let { MomentThumbnailSource.valueOf(it) }

    enum class AccountType { ANONYMOUS, REGISTERED }

    /**
     * Returns a fixed list holding one experiment value.
     */
    fun getActivityExperimentValues(): List<ActivityExperimentValue> {
        return listOf(ActivityExperimentValue("useNewCamera", "true"))
    }

    /**
     * Describes the section and position a piece of content was opened from. It is Parcelable so
     * it can be passed in bundles, and all its fields are mutable.
     */
    class EntryPointMeta(
        var layoutType: LayoutType? = null,
        var sectionTypeString: String?,
        var contentType: ContentType? = null,
        var sectionIndex: Int? = null,
        var itemIndex: Int? = null
    ) : Parcelable {
        /**
         * Copies layout type, section type and content type from the section, all null when
         * section is null, and leaves itemIndex null so withItemIndex can supply it later.
         */
        constructor(section: Section? = null, sectionIndex: Int? = null) : this(
            section?.layoutType,
            section?.sectionType,
            section?.contentType,
            sectionIndex,
            null
        )

        /**
         * Only fills an unset index: when itemIndex is null it returns a new copy carrying the
         * argument, otherwise it returns this unchanged and ignores the argument. For example, a
         * meta whose itemIndex is 2 still has 2 after withItemIndex(5).
         */
        fun withItemIndex(itemIndex: Int): EntryPointMeta {
            this.itemIndex ?: return EntryPointMeta(layoutType, sectionTypeString,
                    contentType, sectionIndex, itemIndex)
            return this
        }

        /**
         * Each nullable field without built-in null handling is written as an int flag, 0 for
         * absent or 1 for present, followed by the value only when present. The field order here
         * (layoutType, sectionTypeString, contentType, sectionIndex, itemIndex) must match
         * createFromParcel exactly, or later reads get shifted.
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

        /**
         * Kotlin evaluates constructor arguments left to right, so the reads consume the parcel in
         * the same order writeToParcel wrote it. Each flag read decides whether the following
         * value is read at all.
         */
        companion object CREATOR : Parcelable.Creator<EntryPointMeta> {
            override fun createFromParcel(parcel: Parcel): EntryPointMeta {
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

    /**
     * Constants given an entryName report that string through the value extension; the rest report
     * their enum name.
     */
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
             * Compares case-insensitively against each constant's value, and also against that
             * value after removeWhiteSpace(). For example "preview replay" finds Remix. The first
             * match in declaration order wins, and null means no constant matched.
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

    enum class UpdateReason { SceneDoesNotExist, Unplayable, Forbidden }

    enum class SettingsAction(val actionName: String) { RateUs("Rate Us") }

    enum class MomentPlaybackType { Bundle, Media, Streaming }

    /**
     * The order of the checks matters. A non-video moment is always Media. For a video, a
     * streaming URL wins over an available bundle, and a video with neither falls back to Media.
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
     * Copies every key of the argument into this object, replacing any value already stored under
     * the same key.
     */
    private fun JSONObject.append(jsonObject: JSONObject) {
        for (key in jsonObject.keys()) {
            put(key, jsonObject.get(key))
        }
    }

    /**
     * Preference key under which the install's distinct id is persisted.
     */
    private const val DISTINCT_ID_KEY = "events_distinct_id"

    /**
     * Looked up again from the application context on every access rather than cached.
     */
    private val preferences
        get() = OkPlayApplication.applicationContext()
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Start times of the timed events, by event name; the matching track call adds the duration.
     */
    private val timedEvents = mutableMapOf<String, Long>()

    /**
     * Records an event with its properties and the shared ones (locale, distinct id). No analytics
     * service is reached: events go to the log and to the debug viewer's Mixpanel category.
     */
    private fun track(event: String, properties: JSONObject = JSONObject()) {
        // The shared properties are put first and the event's own properties are appended last. An
        // event property named "Locale", "Distinct Id" or "Duration" therefore replaces the shared
        // value.
        val json = JSONObject().apply {
            put("Locale", getCurrentLocale().toString())
            put("Distinct Id", getMixpanelDistinctId())
            // remove consumes the start time, so Duration is reported once per start. For example,
            // a start at 10000 ms tracked at 12500 ms gives Duration 2.5. Tracking again without a
            // new start reports no Duration.
            timedEvents.remove(event)?.let {
                put("Duration", (System.currentTimeMillis() - it) / 1000.0)
            }
            append(properties)
        }
        Timber.d("Event: $event $json")
        // toString(2) pretty-prints the JSON with a two-space indent for the debug viewer.
        DebugViewerDataSource.append(DebugMessageCategory.MIXPANEL, DebugMessage(event, json.toString(2)))
    }

    /**
     * Calling this again before the matching track overwrites the start time, restarting the
     * measurement.
     */
    private fun timeEvent(event: String) {
        timedEvents[event] = System.currentTimeMillis()
    }

    /**
     * The id events are recorded under: a random id kept for this install.
     */
    fun getMixpanelDistinctId(): String? {
        // The first call generates a random UUID and stores it with apply(), which writes
        // asynchronously. Later calls return the stored id, so it stays stable for the install.
        return preferences.getString(DISTINCT_ID_KEY, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(DISTINCT_ID_KEY, it).apply()
        }
    }

    fun registerUserInfo(user: User, application: Application) {
        track("Registers", JSONObject().apply {
            put("User Id", user.id)
            // An empty email marks the user ANONYMOUS; any other email marks them REGISTERED.
            put("Account Type", (if (user.email.isEmpty()) AccountType.ANONYMOUS else AccountType.REGISTERED).name)
        })
    }

    fun trackDownload(attributionData: Map<String, Any>?) {
        // Attribution entries become top-level event properties. A null map leaves only the shared
        // properties.
        track("Downloads", JSONObject(attributionData ?: emptyMap<String, Any>()))
    }

    fun updateReadTermsOfService() = track("Reads Terms Of Service")

    fun updateReadPrivacyNotice() = track("Reads Privacy Notice")

    fun trackRegistrationViews() = track("Views Registration")

    fun trackViewsPromoCode() = track("Views Promo Code")

    fun trackRedeemPromoCode(code: String, success: Boolean, error: String? = null) {
        track("Redeems Promo Code", JSONObject().apply {
            put("Code", code)
            put("Success", success)
            error?.let { put("Error", it) }
        })
    }

    fun trackPromotionalUsePopupViews() = track("Views Promotional Use")

    fun trackSubscriptionViews(skuList: List<String>?) {
        track("Views Subscription", JSONObject().apply {
            // A null list records an empty string; otherwise the names are joined with ", ", so
            // ["a", "b"] becomes "a, b".
            put("Products", skuList?.joinToString() ?: "")
        })
    }

    fun trackSettingsAction(action: SettingsAction) {
        track("Settings Action", JSONObject().apply { put("Action", action.actionName) })
    }

    fun trackSharesMoment(moment: Moment, destination: String) {
        track("Shares Moment", JSONObject().apply {
            put("Moment Id", moment.id)
            // Android's JSONObject.put with a null value removes the key, so a moment without a
            // media type has no "Media Type" property.
            put("Media Type", moment.mediaType?.name)
            put("Destination", destination)
        })
    }

    fun trackSharesActivity(activity: Item, destination: String) {
        track("Shares Activity", JSONObject().apply {
            put("Activity Id", activity.id)
            put("Destination", destination)
        })
    }

    fun trackSwitchesChild(child: Child) {
        track("Switches Child", JSONObject().apply { put("Child Id", child.id) })
    }

    /**
     * Pairs with trackViewsSpotlight, which reports the time since this call as Duration.
     */
    fun startViewsSpotlight() = timeEvent("Views Spotlight")

    fun trackViewsSpotlight(module: Item) {
        track("Views Spotlight", JSONObject().apply { put("Module Id", module.id) })
    }

    /**
     * Pairs with trackViewsMoment, which reports the elapsed Duration.
     */
    fun startViewsMoment() = timeEvent("Views Moment")

    fun trackViewsMoment(moment: Moment, entryPoint: EntryPoint?) {
        track("Views Moment", JSONObject().apply {
            put("Moment Id", moment.id)
            // See the playbackType extension for how Bundle, Streaming or Media is chosen.
            put("Playback Type", moment.playbackType)
            entryPoint?.let { put("Entry Point", it.value) }
        })
    }

    /**
     * Pairs with trackSavesMoment, which reports the elapsed Duration.
     */
    fun startSavesMoment() = timeEvent("Saves Moment")

    fun trackSavesMoment(moment: Moment) {
        track("Saves Moment", JSONObject().apply {
            put("Moment Id", moment.id)
            put("Media Type", moment.mediaType?.name)
        })
    }

    fun viewVideoReviewPolicy() = track("Views Video Review Policy")

    fun viewsParentQueue() = track("Views Parent Queue")

    /**
     * Requires at least one child. With scrollY it gives how far through the scrollable distance
     * the view is: content 2000, view 1000 and scrollY 500 give 500/1000*100 = 50. Without scrollY
     * it gives how much of the content fits in the viewport: 1000/2000*100 = 50. A 0/0 result is
     * NaN and is reported as 0.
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
        // Divides the offset by the scrollable range, range minus extent. For example, offset 300,
        // range 1600 and extent 1000 give 300/600*100 = 50. When the range equals the extent and
        // the offset is 0, the NaN result is reported as 0.
        val percentage = scrollY.toFloat() / (range - extent) * 100F
        return if (percentage.isNaN()) 0 else percentage.roundToInt()
    }
}
