/*
 * Shows a short self-dismissing popup over an activity, reusing one layout for four messages:
 * moment saved, avatar saved, link copied and verification email resent. Each show method fills
 * the icon, the title and, in all but the moment case, the subtitle through the binding. It then
 * relies on BasePopup's showPopup and posts hidePopup to the main looper after
 * autoDismissDelayInMilliseconds. No notch padding is added.
 */
package com.selnevel.okplay.ui.home.popups

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.moment.MomentMediaType
import com.selnevel.okplay.databinding.PopupToastBinding
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.load
import java.io.File

class ToastPopup(activity: AppCompatActivity): BasePopup<PopupToastBinding>(activity) {
    override val popup: ConstraintLayout? get() = binding?.popup
    override val popupBg: View? get() = binding?.popupBg
    /**
     * The card view also serves as the close view, so it is returned for both popup and
     * closeButton.
     */
    override val closeButton: View? get() = binding?.popup

    override val addNotchPadding = false
    /**
     * 5000 ms, so each toast hides itself five seconds after its show call posts the delayed
     * hidePopup.
     */
    private val autoDismissDelayInMilliseconds = 5000L

    @get:LayoutRes
    override val layoutRes: Int get() = R.layout.popup_toast

    /**
     * IMAGE maps to the photo string, and every other media type falls back to the video string.
     */
    private fun getSavedTitleId(mediaType: MomentMediaType) =
        when(mediaType) {
            MomentMediaType.IMAGE -> R.string.moment_photo_saved
            else -> R.string.moment_video_saved
        }

    fun showMomentSavedPopup(mediaType: MomentMediaType?) {
        showPopup()

        binding?.icon?.setImageResource(R.drawable.moments_small)
        // A null media type also gets the video string, the same fallback getSavedTitleId uses.
        binding?.titleLabel?.text = ResourceUtil.getString(
            if (mediaType == null) R.string.moment_video_saved
            else getSavedTitleId(mediaType))
        Handler(Looper.getMainLooper()).postDelayed({ hidePopup() }, autoDismissDelayInMilliseconds)
    }

    fun showAvatarSavedPopup(file: File) {
        showPopup()

        // CENTER_CROP fills the icon with the avatar image, cropping it rather than shrinking it
        // to fit.
        binding?.icon?.scaleType = ImageView.ScaleType.CENTER_CROP
        binding?.icon?.load(file)
        binding?.titleLabel?.text = ResourceUtil.getString(R.string.avatar_saved)
        binding?.subtitleLabel?.text = ResourceUtil.getString(R.string.avatar_saved_subtitle)
        Handler(Looper.getMainLooper()).postDelayed({ hidePopup() }, autoDismissDelayInMilliseconds)
    }

    fun showLinkCopiedToastPopup(activityImageUrl: String?, text: String? = null) {
        binding?.icon?.load(activityImageUrl, override = ImageSize.Square.size())
        binding?.titleLabel?.text = ResourceUtil.getString(R.string.link_copied)
        // Caller-supplied text replaces the default clipboard subtitle.
        binding?.subtitleLabel?.text =
            text ?: ResourceUtil.getString(R.string.activity_link_copied_to_clipboard)

        showPopup()
        Handler(Looper.getMainLooper()).postDelayed({ hidePopup() }, autoDismissDelayInMilliseconds)
    }

    fun showVerificationEmailSentToastPopup() {
        binding?.icon?.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_email_notification))
        // The email icon is drawn over a green background colour.
        binding?.icon?.setBackgroundColor(ResourceUtil.getColor(R.color.green))
        binding?.titleLabel?.text = ResourceUtil.getString(R.string.email_resent)
        binding?.subtitleLabel?.text = ResourceUtil.getString(R.string.email_resent_subtitle)

        showPopup()
        Handler(Looper.getMainLooper()).postDelayed({ hidePopup() }, autoDismissDelayInMilliseconds)
    }
}
