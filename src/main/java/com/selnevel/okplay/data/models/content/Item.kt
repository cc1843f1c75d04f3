/*
 * Holds one content entry as a Parcelable record, with computed display values and hand-written
 * Parcel serialization. The getters choose a thumbnail, featured image or splash image from the
 * nested ThumbnailUrls and fall back to the plain URL fields, and they work out support, AR need
 * and an availability label. writeToParcel and the private constructor must handle the same fields
 * in the same order with the same encoding, because CREATOR rebuilds an Item only through that
 * constructor. discoverSections and collectionItems live outside the constructor, so they never
 * cross a Parcel.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable
import com.selnevel.okplay.SIMPLE_DATE_FORMAT
import com.selnevel.okplay.SIMPLE_DISPLAY_DATE_FORMAT
import com.selnevel.okplay.WEEKDAY_FORMAT
import com.selnevel.okplay.ui.home.popups.DebugTweaks
import com.selnevel.okplay.usersession.UserSessionManager
import timber.log.Timber
import java.util.Calendar
import java.util.Date

/**
 * As a data class, equals, hashCode, copy and toString use only these constructor parameters. The
 * var fields can still change after construction, which also changes the hash.
 */
data class Item(
    val activity: Activity? = null,
    var cards: List<Card>? = listOf(),
    val domainKey: DomainKey? = null,
    var favorited: Boolean? = false,
    val id: String? = null,
    val key: String? = null,
    val links: Links? = null,
    val badge: String? = null,
    val description: String? = null,
    val longDescription: String? = null,
    val meta: String? = null,
    val playDetails: List<PlayDetail>? = null,
    val supported: Boolean? = null,
    val scienceDetails: List<ScienceDetail>? = null,
    val shortDescription: String? = null,
    val skillKey: String? = null,
    val splashUrl: String? = null,
    val status: Int? = null,
    val subtitle: String? = null,
    val tags: List<Tag>? = null,
    val teaser: String? = null,
    val thumbnailUrl: String? = null,
    val thumbnailUrls: ThumbnailUrls? = null,
    val trailerUrl: String? = null,
    val title: String? = null,
    val type: ContentType? = null,
    var shareUrl: String? = null,
    var appUrl: String? = null,
    var webUrl: String? = null,
    val playableTypes: List<String>? = null,
    var isDownloaded: Boolean = false,
    var latestNewModuleDate: String? = null,
    var requiredCapabilities: List<Capabilities>? = null,
    val serverData: Map<String, String>? = null,
    val shareableType: ShareableType? = null,
    val trailerDuration: Int? = null,
    val state: ContentState? = null,
    val availabilityDate: String? = null,
    val accessibilityLabel: String? = null
) : Parcelable {

    // These are declared in the body, so they are left out of equals, hashCode and copy and are
    // not parceled. An Item rebuilt from a Parcel always has both as null.
    var discoverSections: List<Section>? = null
    var collectionItems: List<Item>? = null

    // Reads the fields in the same order writeToParcel writes them; a leading 0 marks a null value.
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            // This is read through Activity.CREATOR directly because writeToParcel writes it
            // inline with no class name. The same holds for DomainKey, Links, ThumbnailUrls,
            // ShareableType and ContentState.
            Activity.CREATOR.createFromParcel(
                parcel
            )
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // A list is stored as a presence flag, then a count, then each element through
            // readParcelable. Flag 1 with count 0 gives an empty list, which stays distinct from
            // null.
            arrayListOf<Card>().apply {
                repeat(parcel.readInt()) {
                    // The !! throws if a null element was written into the list, so every list
                    // entry must be non-null when the Item is parceled.
                    add(parcel.readParcelable<Card>(Item::class.java.classLoader)!!)
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            DomainKey.CREATOR.createFromParcel(
                parcel
            )
        },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            Links.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            arrayListOf<PlayDetail>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable<PlayDetail>(Item::class.java.classLoader)!!)
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let {
            arrayListOf<ScienceDetail>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable<ScienceDetail>(Item::class.java.classLoader)!!)
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            arrayListOf<Tag>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable<Tag>(Item::class.java.classLoader)!!)
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            ThumbnailUrls.CREATOR.createFromParcel(
                parcel
            )
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Item::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            arrayListOf<Capabilities>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable<Capabilities>(Item::class.java.classLoader)!!)
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // The entries come back in written order because mutableMapOf keeps insertion order. A
            // null key or value read here would throw at the !!.
            mutableMapOf<String, String>().apply {
                repeat(parcel.readInt()) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            ShareableType.CREATOR.createFromParcel(
                parcel
            )
        },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let {
            ContentState.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString()
    )

    // The image field depends on type: Article or Program use landscape, Module or Character use
    // square, and anything else uses portrait. Only thumbnailUrl is tried after that. For example,
    // a Module whose square is null returns thumbnailUrl even when landscape is set.
    val thumbnail: String?
        get() = when (type) {
            ContentType.Article,
            ContentType.Program -> thumbnailUrls?.landscape
            ContentType.Module,
            ContentType.Character -> thumbnailUrls?.square
            else -> thumbnailUrls?.portrait
        } ?: thumbnailUrl
    // This never falls back to thumbnailUrl, so it is null whenever thumbnailUrls is null.
    val featuredThumbnail: String?
        get() = thumbnailUrls?.featured ?: thumbnailUrls?.landscape

    // The portrait thumbnail wins over splashUrl when both are set.
    val splash: String?
        get() = thumbnailUrls?.portrait ?: splashUrl

    // Only modules can be unsupported. A null supported counts as supported, since only an
    // explicit false or the debug tweak makes this true.
    val notSupported: Boolean
        get() {
            if (type == ContentType.Module) {
                return supported == false || DebugTweaks.ForceUnsupported.tweak.getBoolValue() == true
            }
            return false
        }

    // A null capability list means no AR camera is needed.
    val requiresAR: Boolean
        get() {
            return this.requiredCapabilities?.contains(Capabilities.AR_CAMERA) ?: false
        }

    val isShareable: Boolean get() = this.shareableType != null
    val isGame: Boolean get() = this.activity?.isGame ?: false

    // Super creators always get null. Otherwise the date is parsed with SIMPLE_DATE_FORMAT, and a
    // null, unparseable or parse-to-null date also gives null. Parse exceptions are logged, not
    // thrown.
    val availableWeekday: String? get() {
        if (UserSessionManager.isSuperCreator) return null

        availabilityDate?.let { date ->
            try {
                // A date after the cutoff from isPastAWeek is shown as a full display date, and
                // any earlier date is shown as a weekday name. Dates already in the past also take
                // the weekday form.
                SIMPLE_DATE_FORMAT.parse(date)?.let { parsedDate ->
                    return if (isPastAWeek(parsedDate)) SIMPLE_DISPLAY_DATE_FORMAT.format(parsedDate) else WEEKDAY_FORMAT.format(
                        parsedDate
                    )
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
        return null
    }

    // The cutoff is local midnight at the start of the day six days from now. For example, on a
    // Monday at 15:00 the cutoff is the next Sunday at 00:00. A date exactly at that instant is
    // not after it, so the result is false, while Sunday at 00:01 gives true.
    private fun isPastAWeek(date: Date): Boolean {
        Calendar.getInstance().also {
            it.add(Calendar.DATE, 6)
            it[Calendar.MILLISECOND] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.HOUR_OF_DAY] = 0

            return date.after(it.time)
        }
    }

    // A nullable object, list, Boolean or Int is written as a presence int, 1 or 0, followed by
    // its data only when it is present. Plain strings rely on writeString handling null. Any
    // change here must be made in the same spot in the private constructor, or every later field
    // will be misread.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        activity?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // List elements go through writeParcelable, which includes their class name, unlike the
        // nested single objects written inline.
        cards?.let {
            parcel.writeInt(1)
            it.size.let { size ->
                parcel.writeInt(size)
                repeat(size) { i -> parcel.writeParcelable(it[i], flags) }
            }
        } ?: parcel.writeInt(0)
        domainKey?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // A present Boolean takes two ints, the flag and then 1 or 0, so null, false and true stay
        // separate.
        favorited?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(id)
        parcel.writeString(key)
        links?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(badge)
        parcel.writeString(description)
        parcel.writeString(longDescription)
        parcel.writeString(meta)
        playDetails?.let {
            parcel.writeInt(1)
            it.size.let { size ->
                parcel.writeInt(size)
                repeat(size) { i -> parcel.writeParcelable(it[i], flags) }
            }
        } ?: parcel.writeInt(0)
        supported?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        scienceDetails?.let {
            parcel.writeInt(1)
            it.size.let { size ->
                parcel.writeInt(size)
                repeat(size) { i -> parcel.writeParcelable(it[i], flags) }
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(shortDescription)
        parcel.writeString(skillKey)
        parcel.writeString(splashUrl)
        status?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(subtitle)
        tags?.let {
            parcel.writeInt(1)
            it.size.let { size ->
                parcel.writeInt(size)
                repeat(size) { i -> parcel.writeParcelable(it[i], flags) }
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(teaser)
        parcel.writeString(thumbnailUrl)
        thumbnailUrls?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(trailerUrl)
        parcel.writeString(title)
        // writeParcelable records a null type itself, so type needs no presence flag. It is read
        // back with readParcelable.
        parcel.writeParcelable(type, flags)
        parcel.writeString(shareUrl)
        parcel.writeString(appUrl)
        parcel.writeString(webUrl)
        // Parcel's writeStringList and createStringArrayList keep a null list null, so there is no
        // separate flag.
        parcel.writeStringList(playableTypes)
        // isDownloaded is non-null, so it is a single int with no flag.
        parcel.writeInt(if (isDownloaded) 1 else 0)
        parcel.writeString(latestNewModuleDate)
        requiredCapabilities?.let {
            parcel.writeInt(1)
            it.size.let { size ->
                parcel.writeInt(size)
                repeat(size) { i -> parcel.writeParcelable(it[i], flags) }
            }
        } ?: parcel.writeInt(0)
        // The layout is the flag, the size, then a key string and a value string for each entry.
        // The order follows the map's iteration order.
        serverData?.let { sd ->
            parcel.writeInt(1)
            parcel.writeInt(sd.size)
            sd.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        } ?: parcel.writeInt(0)
        shareableType?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        trailerDuration?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        state?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // These two plain strings end the layout. New fields must be added at the matching
        // position in both methods.
        parcel.writeString(availabilityDate)
        parcel.writeString(accessibilityLabel)
    }

    // Returning 0 means the content holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = object : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            // This gives an array of nulls of the requested size for Parcel array reads to fill.
            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }
}
