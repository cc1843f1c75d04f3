/*
 * Shows a pre-prompt that explains why camera and/or microphone access is needed before the system
 * permission request appears. The banner and texts are chosen in init from whichever of the given
 * permissions are not yet granted. The Yes button starts the request through PermissionHelper and
 * hides the popup when it finishes, while No hides it at once. hidePopup checks the permissions
 * again, shows a missing-permissions dialog if any are still denied, and sends ResumeActivity to
 * the Unity side either right away or after that dialog closes.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.UnityAction
import com.selnevel.okplay.databinding.PopupPermissionPrepromptBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.Permission
import com.selnevel.okplay.util.PermissionHelper
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.setOnSingleClickListener

class PermissionPrepromptPopup(val activity: AppCompatActivity, val permissions: List<Permission>) : BasePopup<PopupPermissionPrepromptBinding>(activity) {
    override val addNotchPadding: Boolean
        get() = true

    init {
        setUpUiClickListener()

        // Setup content
        val requiredPermissions = permissions.filter { !it.hasPermission }
        // The combined case is tested first, so it wins over the single-permission branches. For
        // example, with [Camera, Microphone] passed and the camera already granted,
        // requiredPermissions is [Microphone] and the microphone texts are used. If neither is
        // missing, no branch runs and the layout's own contents stay.
        if (requiredPermissions.contains(Permission.Camera) && requiredPermissions.contains(Permission.Microphone)) {
            binding?.popupHeader?.setImageResource(R.drawable.permission_banner_both)
            binding?.permissionTitle?.setText(ResourceUtil.getFormattedString(R.string.permission_both_title))
            binding?.permissionDescription?.setText(ResourceUtil.getString(R.string.permission_both_description))
            binding?.permissionYes?.setText(ResourceUtil.getString(R.string.permission_both_allow))
        } else if (requiredPermissions.contains(Permission.Camera)) {
            binding?.popupHeader?.setImageResource(R.drawable.permission_banner_camera)
            binding?.permissionTitle?.setText(ResourceUtil.getFormattedString(R.string.permission_camera_title))
            binding?.permissionDescription?.setText(ResourceUtil.getString(R.string.permission_camera_description))
            binding?.permissionYes?.setText(ResourceUtil.getString(R.string.permission_camera_allow))
        } else if (requiredPermissions.contains(Permission.Microphone)) {
            binding?.popupHeader?.setImageResource(R.drawable.permission_banner_microphone)
            binding?.permissionTitle?.setText(ResourceUtil.getFormattedString(R.string.permission_microphone_title))
            binding?.permissionDescription?.setText(ResourceUtil.getString(R.string.permission_microphone_description))
            binding?.permissionYes?.setText(ResourceUtil.getString(R.string.permission_microphone_allow))
        }
    }

    override val popup: ConstraintLayout?
        get() = binding?.promotionalPopup
    override val popupBg: View?
        get() = binding?.promotionalPopupBg
    override val layoutRes: Int
        get() = R.layout.popup_permission_preprompt
    override val closeButton: View?
        get() = binding?.closePromotionalModalBtn

    private fun setUpUiClickListener() {
        binding?.permissionYes?.setOnSingleClickListener {
            // The popup is hidden only from the completion callback, so hidePopup's re-check sees
            // the result of the request rather than the state before it.
            PermissionHelper.requestPermissionsIfNeeded(activity, permissions) {
                hidePopup()
            }
        }

        binding?.permissionNo?.setOnSingleClickListener {
            hidePopup()
        }
    }

    override fun hidePopup() {
        super.hidePopup()
        hideKeyboard()

        // If we're missing permissions, then send the extra prompt
        val missingPermissions = permissions.filter { !it.hasPermission }
        if (missingPermissions.isEmpty()) {
            NavigationManager.unityManager?.sendAction(UnityAction.ResumeActivity)
        } else {
            // ResumeActivity is held back until the dialog's callback runs, so the Unity side
            // resumes only after the user has dealt with the missing-permissions dialog.
            PermissionHelper.displayMissingPermissionsDialog(missingPermissions) {
                NavigationManager.unityManager?.sendAction(UnityAction.ResumeActivity)
            }
        }
    }
}
