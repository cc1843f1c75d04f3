/*
 * Maps each sharing state of a moment to the look and action of its share control: icon,
 * background, tint colour, tooltip and message, the endpoint to call on tap, and the moderation,
 * approval and privacy flags. Each constant loads its drawables, colour and string through
 * ResourceUtil when the enum class is first initialized, so resources must be reachable by then.
 * Parcelling carries only the constant's name, and CREATOR turns it back into the same constant
 * with valueOf.
 */
package com.selnevel.okplay.data.models.moment

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.selnevel.okplay.R
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.Tooltip

enum class ShareStatus: Parcelable {
    /**
     * SUBMITTED and IN_REVIEW share every visual and the RejectMoment endpoint, so tapping cancels
     * the review; they differ only in approved, which is false here and true for IN_REVIEW.
     */
    SUBMITTED {
        override var icon= ResourceUtil.getDrawable(R.drawable.shareable_icon)
        override var background= ResourceUtil.getDrawable(R.drawable.oval_button_green)
        override var filter= ResourceUtil.getColor(R.color.white)
        override var tooltip = Tooltip.MomentCancelReview
        override var tooltipMsg= ResourceUtil.getString(R.string.moment_tooltip_tap_to_cancel_review)
        override var shareEndPoint = EndPoint.RejectMoment
        override var moderated= false
        override var approved= false
        override var privacy: Privacy?= null
    },
    /**
     * Looks and acts like PUBLIC, with the same icon, tooltip and ToggleMomentPrivacy endpoint,
     * but approved is false and privacy is null.
     */
    APPROVED {
        override var icon= ResourceUtil.getDrawable(R.drawable.shareable_visible_icon)
        override var background= ResourceUtil.getDrawable(R.drawable.oval_button_green)
        override var filter= ResourceUtil.getColor(R.color.white)
        override var tooltip = Tooltip.MomentPrivate
        override var tooltipMsg= ResourceUtil.getString(R.string.moment_tooltip_tap_to_make_private)
        override var shareEndPoint = EndPoint.ToggleMomentPrivacy
        override var moderated= true
        override var approved= false
        override var privacy: Privacy?= null
    },
    /**
     * FLAGGED, REJECTED and DEFAULT show the same gray share button and call SubmitMoment, yet
     * FLAGGED alone has moderated and approved both true.
     */
    FLAGGED {
        override var icon= ResourceUtil.getDrawable(R.drawable.shareable_icon)
        override var background= ResourceUtil.getDrawable(R.drawable.oval_button_gray)
        override var filter= ResourceUtil.getColor(R.color.black)
        override var tooltip = Tooltip.MomentShare
        override var tooltipMsg= ResourceUtil.getString(R.string.moment_tooltip_tap_to_share)
        override var shareEndPoint = EndPoint.SubmitMoment
        override var moderated= true
        override var approved= true
        override var privacy: Privacy?= null
    },
    /**
     * PRIVATE and PUBLIC are the only constants with a non-null privacy; both call
     * ToggleMomentPrivacy, and the tooltip names the opposite state to switch to.
     */
    PRIVATE {
        override var icon= ResourceUtil.getDrawable(R.drawable.shareable_hidden_icon)
        override var background= ResourceUtil.getDrawable(R.drawable.oval_button_gray)
        override var filter= ResourceUtil.getColor(R.color.black)
        override var tooltip = Tooltip.MomentPublic
        override var tooltipMsg= ResourceUtil.getString(R.string.moment_tooltip_tap_to_make_public)
        override var shareEndPoint = EndPoint.ToggleMomentPrivacy
        override var moderated= true
        override var approved= true
        override var privacy: Privacy?= Privacy.Private
    },
    PUBLIC {
        override var icon= ResourceUtil.getDrawable(R.drawable.shareable_visible_icon)
        override var background= ResourceUtil.getDrawable(R.drawable.oval_button_green)
        override var filter= ResourceUtil.getColor(R.color.white)
        override var tooltip = Tooltip.MomentPrivate
        override var tooltipMsg= ResourceUtil.getString(R.string.moment_tooltip_tap_to_make_private)
        override var shareEndPoint = EndPoint.ToggleMomentPrivacy
        override var moderated= true
        override var approved= true
        override var privacy: Privacy? = Privacy.Public
    },
    REJECTED {
        override var icon= ResourceUtil.getDrawable(R.drawable.shareable_icon)
        override var background= ResourceUtil.getDrawable(R.drawable.oval_button_gray)
        override var filter= ResourceUtil.getColor(R.color.black)
        override var tooltip = Tooltip.MomentShare
        override var tooltipMsg= ResourceUtil.getString(R.string.moment_tooltip_tap_to_share)
        override var shareEndPoint = EndPoint.SubmitMoment
        override var moderated= false
        override var approved= false
        override var privacy: Privacy?= null
    },
    DEFAULT {
        override var icon= ResourceUtil.getDrawable(R.drawable.shareable_icon)
        override var background= ResourceUtil.getDrawable(R.drawable.oval_button_gray)
        override var filter= ResourceUtil.getColor(R.color.black)
        override var tooltip = Tooltip.MomentShare
        override var tooltipMsg= ResourceUtil.getString(R.string.moment_tooltip_tap_to_share)
        override var shareEndPoint = EndPoint.SubmitMoment
        override var moderated= false
        override var approved= false
        override var privacy: Privacy?= null
    },
    IN_REVIEW {
        override var icon= ResourceUtil.getDrawable(R.drawable.shareable_icon)
        override var background= ResourceUtil.getDrawable(R.drawable.oval_button_green)
        override var filter= ResourceUtil.getColor(R.color.white)
        override var tooltip = Tooltip.MomentCancelReview
        override var tooltipMsg= ResourceUtil.getString(R.string.moment_tooltip_tap_to_cancel_review)
        override var shareEndPoint = EndPoint.RejectMoment
        override var moderated= false
        override var approved= true
        override var privacy: Privacy?= null
    };

    /**
     * Each constant holds one Drawable object here, so every view given this icon or background
     * gets that same instance.
     */
    abstract var icon: Drawable
    abstract var background: Drawable
    /**
     * Tint colour that pairs with the background: white on every green background, black on every
     * gray one.
     */
    abstract var filter: Int
    abstract var tooltip: Tooltip
    /**
     * Only three endpoints appear: SubmitMoment, RejectMoment and ToggleMomentPrivacy.
     */
    abstract var shareEndPoint: EndPoint
    abstract var tooltipMsg: String
    /**
     * These are var on singleton constants, so an assignment is seen by every user of that
     * constant in the process, and it is not written to a Parcel.
     */
    abstract var moderated: Boolean
    abstract var approved: Boolean
    abstract var privacy: Privacy?

    override fun describeContents(): Int {
        // Zero because the parcel holds only a string and no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written, so a constant comes back from a parcel with its declared
        // values.
        dest.writeString(name)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShareStatus> = object : Parcelable.Creator<ShareStatus> {
            override fun createFromParcel(source: Parcel): ShareStatus {
                // The non-null assertion throws if the parcel held a null string, and valueOf
                // throws IllegalArgumentException for a name no constant has.
                return ShareStatus.valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<ShareStatus?> {
                // Array slots start null, as the Creator contract expects.
                return arrayOfNulls(size)
            }
        }
    }
}
