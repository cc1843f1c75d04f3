/*
 * Base class for home tabs that wires up the shared header and routes app notifications to
 * overridable hooks. In init, while attached, it pads the header on every layout change, sets up
 * the reward, settings and debug-tweak buttons, draws the token balance, and subscribes to the
 * user session and navigation notifiers. onDestroyView removes both listeners. Incoming
 * notifications are split by type: entering the foreground calls didEnterForeground, and reward
 * feed updates redraw the balance. On resume the tab records itself in the parent HomeFragment as
 * the focused tab.
 */
package com.selnevel.okplay.ui.home.tabs

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

import com.selnevel.okplay.IS_INTERNAL_BUILD
import com.selnevel.okplay.R
import com.selnevel.okplay.base.BaseFragment
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.NavigationManagerNotification
import com.selnevel.okplay.ui.NavigationManagerStatus
import com.selnevel.okplay.ui.home.HomeFragment
import com.selnevel.okplay.ui.home.updateTokenBalance
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.usersession.UserSessionNotificationKey
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.onLayoutChange
import com.selnevel.okplay.util.setOnSingleClickListener

import java.lang.ref.WeakReference
import java.util.UUID

import kotlin.reflect.KClass

import timber.log.Timber

open class TabFragment<DB : ViewDataBinding, VM : ViewModel>(clazz: KClass<VM>) : BaseFragment<DB, VM>(clazz), NotificationListener {

    private var _tabHeaderContainer: View? = null
    private var _title: String? = null

    /**
     * Random per instance: the UUID string's Int hash widened to Long, which HomeTabAdapter uses
     * as the stable item id.
     */
    val distinctId = UUID.randomUUID().toString().hashCode().toLong()

    /**
     * Subclasses override these to supply their own header view and title.
     */
    open val tabHeaderContainer: View? get() = _tabHeaderContainer
    open val title: String? get() = _title
    /**
     * A subclass returning false makes updateTokenBalance return at once, so the balance views are
     * left untouched.
     */
    open val updateRewards: Boolean get() = true

    // -----------------------------------------------------------------------------------
    // region Lifecycle
    // -----------------------------------------------------------------------------------

    override fun init() {
        // Any IllegalStateException raised during setup is logged rather than thrown out of init.
        try {
            // Header wiring and listener registration need the fragment to be added, while the
            // title below is set either way.
            if (isAdded) {
                // Listen for layout changes to relayout views
                binding?.root?.onLayoutChange {
                    // Checked again inside the callback because it runs later, when the fragment
                    // may no longer be added.
                    if (this.isAdded) {
                        // Top padding is the value passed to the callback plus header_top_padding,
                        // e.g. 40 + 16 = 56 px; bottom is header_bottom_padding; left and right
                        // stay zero.
                        tabHeaderContainer?.setPadding(0,
                            it + ResourceUtil.getDimensionPixelSize(R.dimen.header_top_padding), 0, ResourceUtil.getDimensionPixelSize(R.dimen.header_bottom_padding))

                        // Subclass hook, run after the header padding has been applied.
                        onLayoutChange()
                    }
                }

                setupHeader()
            }

            binding?.root?.findViewById<TextView?>(R.id.header_title)?.text = title
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    private fun setupHeader() {
        // Opens the reward popup
        binding?.root?.findViewById<ImageView?>(R.id.reward_image_view)?.setOnSingleClickListener {
            // The button background is switched to the white oval before the popup is presented.
            binding?.root?.findViewById<ImageView?>(R.id.reward_image_view)?.background = ResourceUtil.getDrawable(R.drawable.oval_header_button_white)
            NavigationManager.presentRewardPopup()
        }

        // Opens the settings
        binding?.root?.findViewById<ImageView?>(R.id.settings_button)?.setOnSingleClickListener {
            NavigationManager.presentSettings()
        }

        // Opens the debug tweaks
        if (IS_INTERNAL_BUILD) {
            binding?.root?.findViewById<ImageView?>(R.id.settings_button)?.setOnLongClickListener {
                NavigationManager.presentDebugTweaks()
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
        }

        // First draw of the balance, with no redeemed amount.
        updateTokenBalance(null)

        // Listen for reward feed updated notification
        UserSessionManager.userSession?.notifier?.addListener(this)

        // Listen for app entering foreground
        NavigationManager.notifier.addListener(this)
    }

    // endregion Lifecycle

    // -----------------------------------------------------------------------------------
    // region Notification Handling
    // -----------------------------------------------------------------------------------

    override fun handleNotification(notification: Notification) {
        if (notification is NavigationManagerNotification) {
            handleNavigationManagerNotification(notification)
        }

        // Not an else branch, so a notification of both types reaches both handlers.
        if (notification is UserSessionNotification) {
            handleUserSessionNotification(notification)
        }
    }

    open fun handleNavigationManagerNotification(notification: NavigationManagerNotification) {
        when (notification.status) {
            // Only DidEnterForeground is acted on; subclasses override this to react to other
            // statuses.
            NavigationManagerStatus.DidEnterForeground -> didEnterForeground()
            else -> Unit
        }
    }

    open fun handleUserSessionNotification(notification: UserSessionNotification) {
        when (notification.key) {
            // Only RewardFeedUpdated triggers a redraw, passing the notification so its redeemed
            // amount is shown.
            ObserveKey.RewardFeedUpdated -> updateTokenBalance(notification)
            else -> Unit
        }
    }

    private fun updateTokenBalance(notification: UserSessionNotification? = null) {
        if (!updateRewards) return

        binding?.root?.let {
            // The redeemed amount is read from info under RewardTokenRedeemed and is used only if
            // it is an Int; any other value becomes null.
            it.updateTokenBalance(
                R.id.token_balance,
                R.id.token_balance_redeemed,
                R.id.reward_image_view,
                notification?.info?.get(UserSessionNotificationKey.RewardTokenRedeemed) as? Int
            )
        }
    }

    // endregion Notification Handling

    override fun onDestroyView() {
        // Listeners are removed before super so that no notification touches views that are being
        // torn down.
        UserSessionManager.userSession?.notifier?.removeListener(this)
        NavigationManager.notifier.removeListener(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? HomeFragment)?.focusedTab = WeakReference(this)
    }

    open fun didEnterForeground() = Unit
    open fun onLayoutChange() = Unit
    /**
     * Returns 0 unless a subclass overrides it.
     */
    override fun getLayoutRes(): Int = 0
}
