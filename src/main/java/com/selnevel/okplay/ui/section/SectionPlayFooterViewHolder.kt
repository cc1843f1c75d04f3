/*
 * Drives a home-screen footer panel whose button text, description and button tint depend on
 * whether the user has a plus subscription, whether app notifications are enabled, and whether an
 * anonymous experience applies. Construction registers a session listener and wires both clicks,
 * then paints the panel once. Each later bind, and each IsPlusUser notification from the session,
 * repaints it through updateFooterPanel. The button's click handler reads the same plus and
 * notification state, so what it does matches what the panel currently shows.
 */
package com.selnevel.okplay.ui.section

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.app.NotificationManagerCompat
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.SectionPlayFooterBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.HomeFragment
import com.selnevel.okplay.ui.home.popups.DebugTweaks
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.setOnSingleClickListener
import kotlinx.coroutines.launch

class SectionPlayFooterViewHolder(binding: SectionPlayFooterBinding) : SectionBaseViewHolder<SectionPlayFooterBinding>(binding) {


    /**
     * Kept in a field so the same function instance is the one handed to the session notifier.
     */
    private lateinit var userSessionListener: (UserSessionNotification) -> Unit

    init {
        // Runs before the first paint, so a plus-status change during construction still triggers
        // a repaint.
        setUserSessionObserver()

        binding.apply {
            exploreDiscoverButton.setOnSingleClickListener { bottomPanelButtonMethod() }
            footerBannerImage.setOnSingleClickListener { NavigationManager.scrollToTab(HomeFragment.Tab.Explore.index)}
            // Paints the panel once at construction, before any bind call arrives.
            updateFooterPanel()
        }
    }

    /**
     * The view model is not read, because the panel's content comes only from the session state
     * and the notification setting.
     */
    override fun bind(sectionViewModel: SectionViewModel) {
        updateFooterPanel()
    }

    /**
     * Plus users with notifications on go to the Explore tab, plus users with notifications off go
     * to notification settings, and everyone else gets the subscription screen.
     */
    private fun bottomPanelButtonMethod() {
        if (UserSessionManager.isPlusUser) {
            if (NotificationManagerCompat.from(OkPlayApplication.applicationContext()).areNotificationsEnabled()) {
                NavigationManager.scrollToTab(HomeFragment.Tab.Explore.index)
            } else {
                // Notification settings open only while the home fragment reference and its
                // context are both non-null.
                NavigationManager.homeFragment?.get()?.context?.let { NavigationManager.openAppNotificationSettings() }
            }
        } else {
            NavigationManager.presentSubscription(entryPoint = EventsManager.EntryPoint.Play)
        }
    }

    private fun updateFooterPanel() {
        // The panel is updated inside a coroutine on mainScope, so the view may change after this
        // method has already returned.
        mainScope.launch {
            if (UserSessionManager.isPlusUser) {
                if (NotificationManagerCompat.from(OkPlayApplication.applicationContext())
                        .areNotificationsEnabled()
                ) {
                    binding.apply {
                        exploreDiscoverButton.text = ResourceUtil.getString(R.string.watch_videos)
                        playFooterDescription.text =
                            ResourceUtil.getString(R.string.play_footer_body)
                        exploreDiscoverButton.backgroundTintList =
                            ColorStateList.valueOf(ResourceUtil.getColor(R.color.green))
                    }
                } else {
                    binding.apply {
                        exploreDiscoverButton.text = ResourceUtil.getString(R.string.play_footer_panel_button_text_plus)
                        playFooterDescription.text = ResourceUtil.getString(R.string.play_footer_panel_description_plus)
                        exploreDiscoverButton.backgroundTintList = ColorStateList.valueOf(ResourceUtil.getColor(R.color.purple))
                    }
                }
            } else {
                val buttonText: String
                binding.apply {
                    // The comparison with true makes a null tweak value count as disabled.
                    if (UserSessionManager.userSession == null && DebugTweaks.EnableAnonymousExperience.tweak.getBoolValue() == true) {
                        playFooterDescription.text = ResourceUtil.getString(R.string.anon_footer_sub_title)
                        buttonText = ResourceUtil.getString(R.string.create_free_account)
                        exploreDiscoverButton.backgroundTintList =
                            ColorStateList.valueOf(ResourceUtil.getColor(R.color.green))
                    } else {
                        playFooterDescription.text = createOKPlayPanelText()
                        buttonText =
                            ResourceUtil.getString(R.string.play_footer_panel_button_text_free)
                        exploreDiscoverButton.backgroundTintList =
                            ColorStateList.valueOf(ResourceUtil.getColor(R.color.purple))
                    }
                    // Both branches assign buttonText exactly once, which lets it be a val set
                    // after the if.
                    exploreDiscoverButton.text = buttonText

                }
            }
        }
    }

    /**
     * Builds the plus label followed by a space and the free description, with only the plus label
     * purple and bold; for a 4-character plusText, the spans cover indices 0 to 3, and the space
     * at index 4 and everything after it stay plain.
     */
    private fun createOKPlayPanelText(): SpannableString {
        val plusText = ResourceUtil.getString(R.string.product_plus)
        val freeText = ResourceUtil.getString(R.string.play_footer_panel_description_free)

        val plusTextColor = ForegroundColorSpan(ResourceUtil.getColor(R.color.purple))

        val spannable = SpannableString("$plusText $freeText")
        spannable.setSpan(plusTextColor, 0, plusText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, plusText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun setUserSessionObserver() {
        userSessionListener =  { userSessionNotification ->
            when (userSessionNotification.key) {
                // Other notification keys are ignored, so only a change in plus status forces a
                // repaint.
                ObserveKey.IsPlusUser  -> updateFooterPanel()
                else -> {}
            }
        }
        // When no session exists at construction, no listener is added, and the panel then
        // refreshes only on bind.
        UserSessionManager.userSession?.notifier?.addListener(userSessionListener)
    }

}
