/*
 * Gates a callback behind a four-digit birth year typed on an on-screen keypad. Each digit button
 * fills the next of four year fields, the back button clears the current field and steps focus
 * back, and filling the fourth field triggers validation. focusedField is the shared cursor over
 * year1 to year4, and null means nothing has been entered yet. A year whose computed age falls in
 * 18 to 100 invokes the callback passed to showPopup and hides the popup. Any other year shakes
 * the year view and leaves the digits in place.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.PopupParentGatingBinding
import com.selnevel.okplay.util.DateUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.shake
import java.util.Calendar

class ParentGatingPopup(activity: AppCompatActivity) : BasePopup<PopupParentGatingBinding>(activity) {
    override val layoutRes get() = R.layout.popup_parent_gating
    var focusedField: TextView? = null

    init {
        // Worked example: a padded root width of 960 against a card width of 1200 gives a scale of
        // 0.8. A smaller height ratio would replace it, because the second check keeps the lower
        // value. The card is only ever shrunk, never enlarged.
        activity.window?.decorView?.rootView?.let { rootView ->
            // Scale the card down when it does not fit inside the padded root view
            val width = (rootView.width - 2 * ResourceUtil.getDimension(R.dimen.default_padding))
                .toFloat()
            val height = (rootView.height - 2 * ResourceUtil.getDimension(R.dimen.default_padding))
                .toFloat()
            val cardWidth = ResourceUtil.getDimension(R.dimen.parent_gating_popup_width)
            val cardHeight = ResourceUtil.getDimension(R.dimen.parent_gating_popup_height)
            var scale = 1f
            if (width < cardWidth) scale = (width / cardWidth).coerceAtMost(1f)
            if (height < cardHeight) scale = (height / cardHeight).coerceAtMost(scale)
            if (scale < 1f) {
                val newScale = scale
                binding?.cardView?.scaleX = newScale
                binding?.cardView?.scaleY = newScale
            }
        }
        for (button in listOf(
            binding?.button0,
            binding?.button1,
            binding?.button2,
            binding?.button3,
            binding?.button4,
            binding?.button5,
            binding?.button6,
            binding?.button7,
            binding?.button8,
            binding?.button9
        )) {
            button?.setOnClickListener { buttonPressed(button) }
        }
        binding?.buttonBack?.setOnClickListener { backButtonPressed() }
    }

    override val popup: ConstraintLayout?
        get() = binding?.popup

    override val closeButton: View?
        get() = binding?.closeButton

    override val popupBg: View?
        get() = binding?.popupBg

    /**
     * Digits are ignored once year4 is filled, because focusNext then returns false and nothing is
     * written.
     */
    private fun buttonPressed(button: AppCompatButton) {
        if (focusNext()) {
            focusedField?.setNumber(button.text)
            validate()
        }
    }

    /**
     * Advances the cursor by one field and reports whether there was a field to move into. From
     * year4 it stays put and returns false.
     */
    private fun focusNext(): Boolean {
        when {
            focusedField == null -> {
                focusedField = binding?.year1
                return true
            }
            focusedField == binding?.year1 -> {
                focusedField = binding?.year2
                return true
            }
            focusedField == binding?.year2 -> {
                focusedField = binding?.year3
                return true
            }
            focusedField == binding?.year3 -> {
                focusedField = binding?.year4
                return true
            }
        }
        return false
    }

    private var successCallback: (() -> Unit)? = null

    /**
     * Stores the callback before showing so that validate has it when the fourth digit arrives.
     * Calling the inherited showPopup instead leaves successCallback unset, so a valid year only
     * hides the popup.
     */
    fun showPopup(successCallback: () -> Unit) {
        this.successCallback = successCallback
        super.showPopup()
    }

    private fun backButtonPressed() {
        // Clears the focused field first and then moves focus to the previous field, so pressing
        // back on year1 empties it and returns to the no-input state.
        focusedField?.setNumber(null)
        when (focusedField) {
            binding?.year1 -> focusedField = null
            binding?.year2 -> focusedField = binding?.year1
            binding?.year3 -> focusedField = binding?.year2
            binding?.year4 -> focusedField = binding?.year3
        }
    }

    private fun validate() {
        when (focusedField) {
            binding?.year4 -> {
                // Digits 2, 0, 0, 5 give 2000 + 0 + 0 + 5 = 2005, which is used below as the year
                // of a birth date set to January 1.
                val ageEntered =
                    // Multiply the first digit by 1000
                    (((binding?.year1?.text?.toString()?.toInt() ?: 0) * 1000) +
                            // Add the second digit multiplied by 100
                            ((binding?.year2?.text?.toString()?.toInt() ?: 0) * 100) +
                            // Add the third digit multiplied by 10
                            ((binding?.year3?.text?.toString()?.toInt() ?: 0) * 10) +
                            // Add the fourth digit
                            (binding?.year4?.text?.toString()?.toInt() ?: 0))
                val dob = Calendar.getInstance()
                dob.set(ageEntered, Calendar.JANUARY, 1)
                val ageCalculated = DateUtil.getAge(dob)
                if (ageCalculated in 18..100) {
                    successCallback?.invoke()
                    hidePopup()
                } else {
                    binding?.year?.shake()
                }
            }
        }
    }

    /**
     * Empty fields show the dot_bg placeholder and filled fields drop their background, so the
     * drawable tracks whether a digit is present.
     */
    private fun TextView.setNumber(text: CharSequence?) {
        background =
            if (text.isNullOrEmpty()) {
                ResourceUtil.getDrawable(R.drawable.dot_bg)
            } else {
                null
            }
        setText(text)
    }
}
