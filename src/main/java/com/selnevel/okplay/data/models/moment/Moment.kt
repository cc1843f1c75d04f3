/*
 * Moment models a captured moment tied to a child, a user and a content module, holding media,
 * thumbnail and bundle URLs, encryption material, reactions and sharing flags. It is Parcelable:
 * writeToParcel writes the fields in primary-constructor order, and the Parcel constructor reads
 * them back in that same order, so both must change together. Derived properties combine the raw
 * fields. shareableStatus maps the sharing flags to a ShareStatus, isBundleAvailable allows bundle
 * playback only when no stream URL exists and remote config enables it, and streamUrl falls back
 * to the download URL for Spotlight items.
 */
package com.selnevel.okplay.data.models.moment

import android.os.Parcel
import android.os.Parcelable
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.Links
import com.selnevel.okplay.data.models.content.ThumbnailUrls
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.data.models.user.User
import com.selnevel.okplay.util.DateUtil
import com.selnevel.okplay.util.RemoteConfigUtil
import com.selnevel.okplay.util.bundleFolder

/**
 * As a data class, equality, hashCode and copy cover every field in this list, and many of those
 * fields are mutable vars.
 */
data class Moment(
    val id: String,
    var child: Child?,
    var user: User?,
    var moduleId: String?,
    var module: Item?,
    var description: String?,
    var mediaType: MomentMediaType?,
    var size: Int = 0,
    var encryptionIv: String = "",
    var encryptionKey: String = "",
    var mediaDownloadUrl: String?,
    var thumbnailDownloadUrl: String?,
    var bundleDownloadUrl: String?,
    var capturedAt: String = "",
    var mediaUploadUrl: String = "",
    var thumbnailUploadUrl: String = "",
    var bundleUploadUrl: String?,
    var reactions: List<Reaction>?,
    var timestamps: List<Float>?,
    var status: Int = 0,
    val duration: Float?,
    var shareStatus: ShareStatus? = null,
    var private: Boolean?,
    var badge: String? = null,
    var featured: Boolean? = null,
    var shareUrl: String? = null,
    var shareable: Boolean? = false,
    val thumbnailUrl: String? = null,
    val thumbnailUrls: ThumbnailUrls? = null,
    val type: ContentType? = null,
    val trailerUrl: String? = null,
    val links: Links? = null,
    var streamingUrl: String?,
    var title: String? = null,
    var subtitle: String? = null
) : Parcelable {

    /**
     * Reads the fields in the order written by [writeToParcel].
     * Nullable strings are read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readParcelable<Child>(Child::class.java.classLoader),
        parcel.readParcelable<User>(User::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable<Item>(Item::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable<MomentMediaType>(MomentMediaType::class.java.classLoader),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.createTypedArrayList(Reaction.CREATOR),
        parcel.createFloatArray()?.toList(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readParcelable<ShareStatus>(ShareStatus::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readParcelable<ThumbnailUrls>(ThumbnailUrls::class.java.classLoader),
        parcel.readParcelable<ContentType>(ContentType::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable<Links>(Links::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Each write here must line up with the matching positional read in the Parcel constructor;
     * inserting or reordering one field shifts every value read after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(child, flags)
        parcel.writeParcelable(user, flags)
        parcel.writeString(moduleId)
        parcel.writeParcelable(module, flags)
        parcel.writeString(description)
        parcel.writeParcelable(mediaType, flags)
        parcel.writeInt(size)
        parcel.writeString(encryptionIv)
        parcel.writeString(encryptionKey)
        parcel.writeString(mediaDownloadUrl)
        parcel.writeString(thumbnailDownloadUrl)
        parcel.writeString(bundleDownloadUrl)
        parcel.writeString(capturedAt)
        parcel.writeString(mediaUploadUrl)
        parcel.writeString(thumbnailUploadUrl)
        parcel.writeString(bundleUploadUrl)
        // A null list is written so that createTypedArrayList returns null, so a missing reactions
        // list stays null after a round trip.
        parcel.writeTypedList(reactions)
        // Timestamps travel as a FloatArray; a null list writes a null array, which
        // createFloatArray reads back as null.
        parcel.writeFloatArray(timestamps?.toFloatArray())
        parcel.writeInt(status)
        // The reader always expects a float here.
        parcel.writeFloat(duration ?: 0f)
        parcel.writeParcelable(shareStatus, flags)
        // Nullable Booleans become one byte each. Both null and false write 0, so after a round
        // trip private, featured and shareable are false, never null. A null private therefore
        // comes back as false, and shareableStatus then maps APPROVED to PUBLIC instead of
        // APPROVED.
        parcel.writeByte((if (private == true) 1 else 0).toByte())
        parcel.writeString(badge)
        parcel.writeByte((if (featured == true) 1 else 0).toByte())
        parcel.writeString(shareUrl)
        parcel.writeByte((if (shareable == true) 1 else 0).toByte())
        parcel.writeString(thumbnailUrl)
        parcel.writeParcelable(thumbnailUrls, flags)
        parcel.writeParcelable(type, flags)
        parcel.writeString(trailerUrl)
        parcel.writeParcelable(links, flags)
        parcel.writeString(streamingUrl)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: shareable true, shareStatus APPROVED and private true gives PRIVATE; private false
     * gives PUBLIC; private null returns APPROVED unchanged. If shareable is not true or
     * shareStatus is null, the result is DEFAULT.
     */
    val shareableStatus: ShareStatus
        get() = when {
            // shareStatus is a var, so it cannot be smart-cast; the !! in the else branch relies
            // on this outer non-null check.
            shareable == true && shareStatus != null -> when {
                (shareStatus == ShareStatus.APPROVED) && (private == true) -> ShareStatus.PRIVATE
                (shareStatus == ShareStatus.APPROVED) && (private == false) -> ShareStatus.PUBLIC
                else -> shareStatus!!
            }
            else -> ShareStatus.DEFAULT
        }

    /**
     * The pattern with milliseconds is tried first; only if it yields null is the pattern without
     * fractional seconds tried, and the result stays null if neither matches.
     */
    val relativeTimeStamp get() = DateUtil.getTimeStamp(capturedAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        ?: DateUtil.getTimeStamp(capturedAt, "yyyy-MM-dd'T'HH:mm:ss'Z'")

    /**
     * True when no module is attached, or when the module's status equals
     * ContentStatus.INACTIVE.value.
     */
    val isModuleInactive: Boolean
        get() = isModuleNull() || isStatusInactive()

    private fun isModuleNull() = module == null

    private fun isStatusInactive(): Boolean {
        return module?.status == ContentStatus.INACTIVE.value
    }

    /**
     * returns true only if unity playback is available,
     * and no stream url available.
     */
    val isBundleAvailable: Boolean get() {

        // A module flagged notSupported blocks bundle playback before any other check.
        if (module?.notSupported == true) {
            return false
        }

        // Any stream URL, including the Spotlight fallback, takes priority over bundle playback.
        if (streamUrl != null) return false

        return isUnityPlaybackSupported() && RemoteConfigUtil.getEnableBundlePlayback()
    }

    /**
     * Supported when a non-empty bundle download URL exists, or when the folder returned by
     * bundleFolder() already exists.
     */
    fun isUnityPlaybackSupported() = !bundleDownloadUrl.isNullOrEmpty() || bundleFolder().exists()

    /**
     * Key first, then IV: key "ab" with IV "cd" gives "abcd".
     */
    val password get() = encryptionKey + encryptionIv

    /**
     * A null flag counts as not featured.
     */
    fun isFeatured() = featured ?: false

    val isSpotlight get() = type == ContentType.Spotlight

    /**
     * Requires a Spotlight item whose links.related.meta is non-null.
     */
    fun isMarketingCard() = isSpotlight && links?.related?.meta != null

    /**
     * streamingUrl wins when set. Otherwise a Spotlight item uses mediaDownloadUrl, which may
     * itself be null, and any other type gets null.
     */
    val streamUrl get() = streamingUrl ?: if (isSpotlight) {
        mediaDownloadUrl
    } else {
        null
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Parcel
     * reads use to rebuild Moment.
     */
    companion object CREATOR : Parcelable.Creator<Moment> {
        override fun createFromParcel(parcel: Parcel): Moment {
            return Moment(parcel)
        }

        /**
         * Returns an array of nulls that the framework fills in afterward.
         */
        override fun newArray(size: Int): Array<Moment?> {
            return arrayOfNulls(size)
        }
    }
}
