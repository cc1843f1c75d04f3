/*
 * Shows a popup for editing a child's nickname, filled on show from the delegate's nickname or
 * else the child's name. Saving validates the input first. With a child, it sends the new name
 * plus the existing birthday and relationship to the session API and reports the returned name to
 * the delegate. Without a child, it hands the nickname straight to the delegate. A loading view
 * covers the request and is cleared when the request ends, when the device is offline, or when an
 * exception is caught.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.AddNewChild
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.databinding.PopupEditNicknameBinding
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.Validator
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import com.selnevel.okplay.util.validate
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import timber.log.Timber

class EditNicknamePopup(
    activity: AppCompatActivity,
    private val child: Child?
) : BasePopup<PopupEditNicknameBinding>(activity) {

    /**
     * Held weakly so the popup does not keep its delegate alive; once cleared, nickname updates
     * are dropped.
     */
    var delegate: WeakReference<EditNicknamePopupDelegate>? = null

    override val layoutRes: Int
        get() = R.layout.popup_edit_nickname

    init {
        binding?.saveNickname?.setOnSingleClickListener {
            submitChildNicknameUpdate()
        }
    }

    override val popup: ConstraintLayout?
        get() = binding?.editUserNicknamePopup

    override val closeButton: View?
        get() = binding?.headerClose

    override val popupBg: View?
        get() = binding?.popupBg

    override val swipeEnabled: Boolean = false

    override fun showPopup() {
        super.showPopup()
        // The delegate's value takes precedence; the child's stored name is only the fallback.
        binding?.nicknameInput?.setText(
            delegate?.get()?.childNickname() ?: child?.name
        )
    }

    override fun didHidePopup() {
        super.didHidePopup()

        hideKeyboard()
    }

    private fun submitChildNicknameUpdate() {
        try {
            val nickname = binding?.nicknameInput?.text.toString()

            if (binding?.nicknameInput?.validate(Validator.NICKNAME, R.string.invalid_child_name) == true) {
                child?.let {
                    toggleLoading(true)

                    updateChildInfo(AddNewChild(
                        name = nickname,
                        birthday = it.birthday,
                        relationship = it.relationship?.name
                    ))
                } ?: let {
                    // Without a child there is nothing to send to the API, so the nickname only
                    // goes to the delegate.
                    delegate?.get()?.updateChildNickname(nickname)
                    hidePopup()
                }
            }
        } catch (e: Exception) { Timber.e(e)
            toggleLoading(false)
        }
    }

    private fun updateChildInfo(child: AddNewChild) {
        try {
            // The let below is skipped when id is null, so the spinner started by the caller is
            // cleared here.
            if (this.child?.id == null) toggleLoading(false)
            this.child?.id?.let {
                // Offline, no request is sent and the popup stays open for another try.
                if (!ConnectivityChecker.isOnline()) {
                    toggleLoading(false)
                    return@let
                }

                UserSessionManager.userSession?.api?.updateChildInfo(
                    it,
                    child
                ) { success, updatedChild, error ->
                    mainScope.launch {
                        // Success and error are not checked: the delegate gets the server's name
                        // only when a child comes back, and the popup closes either way.
                        updatedChild?.let { loadedChild ->
                            delegate?.get()?.updateChildNickname(loadedChild.name)
                        }
                        toggleLoading(false)
                        hidePopup()
                    }
                }
            }
        } catch (e: Exception) { Timber.e(e)
            toggleLoading(false)
        }
    }

    fun toggleLoading(show: Boolean) {
        binding?.loadingView?.setVisible(show)
    }
}
