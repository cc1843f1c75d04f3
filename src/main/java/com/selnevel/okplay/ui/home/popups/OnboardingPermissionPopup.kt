/*
 * Shows an onboarding dialog with two buttons, one asking for camera access and one for microphone
 * access. Each button turns green with a granted label once its permission is held. Construction
 * scales the card, fills the title and description, wires the clicks and then calls
 * updateButtonStates, so the buttons show the current grants from the start. Each click goes
 * through PermissionHelper.requestPermissionsIfNeeded and refreshes the buttons from its callback.
 * Once both permissions are held, the popup schedules its own dismissal.
 */
package com.selnevel.okplay.ui.home.popups

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.PopupConfirmationBinding
import com.selnevel.okplay.util.Permission
import com.selnevel.okplay.util.PermissionHelper
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible

class OnboardingPermissionPopup(activity: AppCompatActivity) : BasePopup<PopupConfirmationBinding>(activity) {
    override val layoutRes get() = R.layout.popup_confirmation
    /**
     * Assigned in init and used by the click handlers as the activity that permission requests run
     * against.
     */
    var activity: AppCompatActivity
    override val addNotchPadding = true

    init {
        this.activity = activity
        scalePopup(R.dimen.modal_popup_width, R.dimen.dialog_popup_height, binding?.container)
        setUpUiClickListener()
        binding?.popupTitle?.text = ResourceUtil.getFormattedString(R.string.permission_onboading_title)
        binding?.popupTitle?.setTextColor(ResourceUtil.getColor(R.color.black))

        binding?.popupDescription?.text = ResourceUtil.getString(R.string.permission_onboading_description)

        binding?.ribbon?.setVisible(true)
        binding?.ribbonText?.setVisible(true)

        updateButtonStates() // Initial button setup
    }

    override val popup: ConstraintLayout?
        get() = binding?.popup
    override val closeButton: View?
        get() = null
    override val popupBg: View?
        get() = binding?.popupBg

    private fun setUpUiClickListener() {
        // popupYes is bound to the camera request and popupNo to the microphone request, and each
        // callback re-reads both permission states through updateButtonStates.
        binding?.popupYes?.setOnSingleClickListener {
            PermissionHelper.requestPermissionsIfNeeded(activity, listOf(Permission.Camera)) {
                updateButtonStates()
            }
        }
        binding?.popupNo?.setOnSingleClickListener {
            PermissionHelper.requestPermissionsIfNeeded(activity, listOf(Permission.Microphone)) {
                updateButtonStates()
            }
        }
    }

    /**
     * Recomputes both buttons from the current permission state on every call, so calling it again
     * after any request leaves them matching the grants.
     */
    internal fun updateButtonStates() {
        if (Permission.Camera.hasPermission) {
            binding?.popupYes?.text = ResourceUtil.getString(R.string.permission_onboading_camera_granted)
            binding?.popupYes?.setTextColor(ResourceUtil.getColor(R.color.white))
            binding?.popupYes?.setBackgroundResource(R.drawable.green_popup_button)
        } else {
            binding?.popupYes?.text = ResourceUtil.getString(R.string.permission_onboading_camera)
            binding?.popupYes?.setTextColor(ResourceUtil.getColor(R.color.grey_2))
            binding?.popupYes?.setBackgroundResource(R.drawable.grey_popup_button)
        }
        if (Permission.Microphone.hasPermission) {
            binding?.popupNo?.text = ResourceUtil.getString(R.string.permission_onboading_microphone_granted)
            binding?.popupNo?.setTextColor(ResourceUtil.getColor(R.color.white))
            binding?.popupNo?.setBackgroundResource(R.drawable.green_popup_button)
        } else {
            binding?.popupNo?.text = ResourceUtil.getString(R.string.permission_onboading_microphone)
            binding?.popupNo?.setTextColor(ResourceUtil.getColor(R.color.grey_2))
            binding?.popupNo?.setBackgroundResource(R.drawable.grey_popup_button)
        }
        // This also runs from the init call, so if both permissions are already held when the
        // popup is built, hidePopup is still scheduled one second later on the main looper.
        if (Permission.Camera.hasPermission && Permission.Microphone.hasPermission) {
            Handler(Looper.getMainLooper()).postDelayed({
                hidePopup()
            }, 1000)
        }
    }
}
