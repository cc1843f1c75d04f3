/*
 * Shows a popup that hosts an existing profile fragment, found by tag in the activity's fragment
 * manager, and fills it with one child's public profile. showPopup(child) first shows the popup
 * through the base class and then attaches and configures the fragment. didHidePopup removes that
 * fragment at once and drops the reference before the base class finishes hiding.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.databinding.PopupProfileBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.profile.ProfileFragment
import com.selnevel.okplay.ui.profile.ProfileType
import timber.log.Timber

class ProfilePopup(val activity: AppCompatActivity) : BasePopup<PopupProfileBinding>(activity) {

    override val popupBg: View?
        get() = binding?.popupBg

    override val popup: ConstraintLayout?
        get() = binding?.popup
    override val closeButton: View? = null
    override val layoutRes: Int get() = R.layout.popup_profile
    override val addNotchPadding: Boolean = false
    override val swipeEnabled = false

    var profileFragment: ProfileFragment? = null


    fun showPopup(child: Child) {
        showPopup()
        setUpProfileFragment(child)
    }

    private fun setUpProfileFragment(child: Child) {
        // If no fragment with this tag exists, the lookup gives null and the popup shows without
        // any profile content being set.
        profileFragment = activity.supportFragmentManager.findFragmentByTag("popup_profile_fragment_view") as ProfileFragment?
        profileFragment?.let { fragment ->
            activity.supportFragmentManager.beginTransaction().attach(fragment).commit()
            fragment.setUserProfileType(ProfileType.Public, child.id)
            fragment.updateTitleName(child.name)
            fragment.updateProfileImage(child.avatarUrl)
            if (NavigationManager.isTablet) {
                fragment.hideCloseIconBackgroundOnTablets()
            }
        }
    }


    override fun didHidePopup() {
        try {
            val fragment = activity.supportFragmentManager.findFragmentByTag("popup_profile_fragment_view")
            fragment?.let {
                activity.supportFragmentManager.beginTransaction().remove(it).commit()
                // Runs the removal immediately, so the fragment is gone before super.didHidePopup
                // runs.
                activity.supportFragmentManager.executePendingTransactions()
            }
        } catch (e: Exception) {
            // Transaction failures are only logged, so the reference is still cleared and the base
            // hide still runs.
            Timber.e(e)
        }

        profileFragment = null
        super.didHidePopup()
    }

}
