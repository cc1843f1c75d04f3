/*
 * Shows a no-connection notice that hides itself 3000 ms after being shown. It uses a main-thread
 * Handler for the timer, and the pending auto-hide is cleared once the popup has finished hiding.
 */
package com.selnevel.okplay.ui.home.popups

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.PopupNoInternetConnectionBinding
import timber.log.Timber

class NoInternetConnectionPopup(activity: AppCompatActivity) : BasePopup<PopupNoInternetConnectionBinding>(activity) {
    /**
     * Bound to the main looper so the delayed hidePopup call runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val autoDismissDelayInMilliseconds = 3000L

    override val popup: ConstraintLayout? get() {
        return binding?.popup
    }

    override val popupBg: View? get() {
        return binding?.popupBg
    }

    /**
     * Returns the popup body itself rather than a separate button, so the whole notice acts as the
     * close target.
     */
    override val closeButton: View? get() {
        return binding?.popup
    }

    override val addNotchPadding: Boolean get() {
        return false
    }

    override val layoutRes: Int get() {
        return R.layout.popup_no_internet_connection
    }

    override fun showPopup() {
        try {
            // Dismiss automatically after the delay
            handler.postDelayed({ hidePopup() }, autoDismissDelayInMilliseconds)
            super.showPopup()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun didHidePopup() {
        super.didHidePopup()
        // Clears the pending auto-dismiss when the popup hides before the 3000 ms pass, so a stale
        // timer cannot hide the next showing early.
        handler.removeCallbacksAndMessages(null)
    }
}
