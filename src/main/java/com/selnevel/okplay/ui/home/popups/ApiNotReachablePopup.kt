/*
 * Shows a non-dismissable popup built on the sunset layout, with swipe and notch padding turned
 * off. Its read-more button opens a web view at an address taken from remote config. Internal
 * builds also let a long press on the background open debug tweaks. The two init blocks run in
 * declaration order: sizing first, then listener wiring. showPopup logs and swallows any exception
 * raised while showing.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.selnevel.okplay.IS_INTERNAL_BUILD
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.PopupSunsetBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.RemoteConfigUtil
import com.selnevel.okplay.util.setOnSingleClickListener

import timber.log.Timber

class ApiNotReachablePopup(activity: AppCompatActivity) : BasePopup<PopupSunsetBinding>(activity) {

    init {
        // Runs before the property overrides below are assigned, since Kotlin runs initializers
        // and init blocks in declaration order.
        scalePopup(R.dimen.modal_popup_width, R.dimen.dialog_popup_height, binding?.container)
    }

    override val closeButton: View? = null
    override val popup: ConstraintLayout?
        get() = binding?.popup
    override val popupBg: View?
        get() = binding?.popupBg
    override var swipeEnabled: Boolean = false
    override var addNotchPadding: Boolean = false
    override var dismissable: Boolean = false
    override val layoutRes: Int
        get() = R.layout.popup_sunset

    init {
        setDebugTweakAccess()
        setReadMoreButton()
    }

    override fun showPopup() {
        try {
            super.showPopup()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setDebugTweakAccess() {
        if (IS_INTERNAL_BUILD) {
            binding?.popupBg?.setOnLongClickListener {
                NavigationManager.presentDebugTweaks()
                // Returning true consumes the long press.
                true
            }
        }
    }

    private fun setReadMoreButton() {
        binding?.readMoreBtn?.setOnSingleClickListener {
            try {
                NavigationManager.presentWebView(RemoteConfigUtil.getSunsetReadMore())
            } catch (e: Exception) {
                NavigationManager.presentWebView("https://appmaker.example/blog/")
            }
        }
    }
}
