/*
 * Shows one child's name, birthday and avatar in a popup, and lets the user remove that child when
 * the session holds more than one. Removal runs from the click listener set in init, through a
 * confirmation dialog, to deleteChild. deleteChild checks connectivity, shows a loading overlay
 * and calls the session API. On the main scope it then hides the popup on success and the overlay
 * in either case. Every view access goes through the nullable binding and is skipped when that is
 * null.
 */
package com.selnevel.okplay.ui.home.popups

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.databinding.PopupEditChildBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.fadeIn
import com.selnevel.okplay.util.fadeOut
import com.selnevel.okplay.util.formattedBirthday
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import kotlinx.coroutines.launch
import timber.log.Timber

class EditChildPopup(activity: AppCompatActivity, private val child: Child): BasePopup<PopupEditChildBinding>(activity) {

    override val popup: ConstraintLayout? get() = binding?.popup

    override val closeButton: View? get() = binding?.headerClose

    override val popupBg: View? get() = binding?.popupBg

    override val layoutRes: Int get() {
        return R.layout.popup_edit_child
    }

    init {
        // The listener is set once at construction; only the positive button leads to deletion, so
        // cancelling leaves the child in place.
        binding?.uaRemoveChild?.setOnSingleClickListener {
            NavigationManager.showDialog(R.string.warning, R.string.remove_child_message, R.string.remove_child, R.string.cancel, actionCallback = {
                if (it == DialogInterface.BUTTON_POSITIVE) {
                    deleteChild()
                }
            })
        }
    }

    override fun showPopup() {
        super.showPopup()

        binding?.headerTitle?.text = child.name

        binding?.uaNameTv?.text = child.name
        // A missing session counts as zero children. With 2 children the remove action and its
        // separator show; with 1 both are hidden, so the only child can't be removed here.
        val size = UserSessionManager.userSession?.children?.size ?: 0

        binding?.uaRemoveChild?.setVisible(size > 1)
        binding?.uaSeparatorSection?.setVisible(size > 1)

        binding?.uaBirthdayTv?.text = child.birthday?.formattedBirthday()

        binding?.uaAvatar?.load(child.avatarUrl, true, override = ImageSize.Square.size(2))
    }

    private fun deleteChild() {
        try {
            if (ConnectivityChecker.isOnline()) {
                showLoadingView()

                // UI updates from the result are posted through mainScope; on failure the popup
                // stays open and only the overlay is hidden.
                UserSessionManager.userSession?.api?.deleteChild(child.id) { isSuccess, _, _ ->
                    mainScope.launch {
                        if (isSuccess) {
                            hidePopup()
                        }
                        hideLoadingView()
                    }
                }
            } else {
                NavigationManager.presentNoInternetToast()
            }
        } catch (e: Exception) {
            // Exceptions thrown while starting the request are logged and not rethrown.
            Timber.e(e)
        }
    }

    private fun showLoadingView() {
        // Alpha is reset to 0 before the view becomes visible, so fadeIn starts from transparent.
        binding?.loadingView?.alpha = 0f
        binding?.loadingView?.visibility = View.VISIBLE
        binding?.loadingView?.fadeIn()
    }

    private fun hideLoadingView() {
        // The view is set to GONE only after the fade ends, so it stays visible while fading out.
        binding?.loadingView?.fadeOut {
            binding?.loadingView?.visibility = View.GONE
        }
    }
}
