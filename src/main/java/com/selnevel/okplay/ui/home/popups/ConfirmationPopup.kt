/*
 * Shows a modal yes/no popup. The constructor scales the popup and wires the three buttons once.
 * configure then fills in the texts and banner, sets up the optional ribbon, avatar and footer,
 * and stores the callback. Each button passes RESULT_YES, RESULT_NO or RESULT_FOOTER_BUTTON to the
 * stored callback and then hides the popup, so configure has to run before a click for any result
 * to be delivered.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.PopupConfirmationBinding
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import com.selnevel.okplay.util.underline
import com.selnevel.okplay.util.ResourceUtil

class ConfirmationPopup(activity: AppCompatActivity) : BasePopup<PopupConfirmationBinding>(activity) {
    override val layoutRes: Int get() = R.layout.popup_confirmation

    override val popup: ConstraintLayout?
        get() = binding?.popup
    override val popupBg: View?
        get() = binding?.popupBg
    override val closeButton: View?
        get() = null
    override val addNotchPadding: Boolean get() = true

    /**
     * Null until configure sets it, so a click before then only hides the popup.
     */
    var callback: ((result: Int) -> Unit)? = null

    init {
        scalePopup(
            R.dimen.modal_popup_width,
            R.dimen.dialog_popup_height,
            binding?.container
        )
        // The listeners read callback when clicked, so wiring them here still reaches a callback
        // that configure sets later.
        setUpUiClickListener()
    }

    fun configure(
        title: CharSequence,
        description: CharSequence?,
        yesText: String,
        noText: String,
        bannerId: Int = R.drawable.bg_registration,
        footerText: String? = null,
        showRibbon: Boolean = false,
        avatarImageUrl: String? = null,
        callback: (result: Int) -> Unit
    ) {

        binding?.popupHeader?.setImageDrawable(ResourceUtil.getDrawable(bannerId))
        binding?.popupTitle?.text = title
        binding?.popupDescription?.text = description
        // Both null and empty descriptions hide the view rather than showing a blank line.
        binding?.popupDescription?.setVisible(!description.isNullOrEmpty())
        binding?.popupYes?.text = yesText
        binding?.popupNo?.text = noText

        binding?.ribbon?.setVisible(showRibbon)
        binding?.ribbonText?.setVisible(showRibbon)

        // A null URL leaves the avatar card's visibility unchanged.
        if (avatarImageUrl != null) {
            binding?.avatarCardView?.setVisible(true)
            binding?.avatarImageView?.load(avatarImageUrl, true, override = ImageSize.Square.size(2))
        }
        // A null footer leaves the footer's earlier text and visibility in place.
        if (footerText != null) {
            binding?.footer?.text = footerText
            binding?.footer?.underline()
            binding?.footer?.setVisible(true)
        }
        this.callback = callback
    }

    private fun setUpUiClickListener() {
        binding?.popupYes?.setOnSingleClickListener {
            callback?.invoke(RESULT_YES)
            hidePopup()
        }

        binding?.popupNo?.setOnSingleClickListener {
            callback?.invoke(RESULT_NO)
            hidePopup()
        }

        binding?.footer?.setOnSingleClickListener {
            callback?.invoke(RESULT_FOOTER_BUTTON)
            hidePopup()
        }
    }
}
