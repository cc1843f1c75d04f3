/*
 * Builds the settings popup. Every menu row gets its click handler once, at construction, and the
 * row hands its work to NavigationManager, UserSessionManager, ZendeskUtil or RemoteConfigUtil.
 * Live data is read again each time the popup is shown. While the popup is visible it listens to
 * the session notifier, and handleNotification keeps the children section and child list in step
 * with UserInfo and Children changes. showPopup registers the listener and didHidePopup removes
 * it, so updates arrive only between those two calls.
 */
package com.selnevel.okplay.ui.home.popups

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.selnevel.okplay.IS_INTERNAL_BUILD
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.subscriptionName
import com.selnevel.okplay.databinding.PopupSettingsBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.ChildMenuRecyclerAdapter
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.RemoteConfigUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.ZendeskUtil
import com.selnevel.okplay.util.formatText
import com.selnevel.okplay.util.reload
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import com.selnevel.okplay.util.titlecaseFirstCharIfItIsLowercase
import com.selnevel.okplay.util.Notification
import timber.log.Timber

/**
 * Every view access goes through the nullable binding from BasePopup, so if binding is null each
 * setup step and refresh below silently does nothing.
 */
class SettingsPopup(private val activity: AppCompatActivity) :
    BasePopup<PopupSettingsBinding>(activity),
    NotificationListener {

    init {
        // A failure while opening account info is logged and swallowed, so a tap on this row
        // cannot crash the popup.
        binding?.familyAccount?.setOnSingleClickListener {
            try {
                NavigationManager.presentAccountInfo()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // Only internal builds make the debug row visible and attach a handler to it. Other builds
        // leave it with the visibility the layout gives it.
        if (IS_INTERNAL_BUILD) {
            // allow access to DebugTweaks
            binding?.debugTweaks?.visibility = View.VISIBLE
            binding?.debugTweaks?.setOnSingleClickListener {
                NavigationManager.presentDebugTweaks()
            }
        }

        // Handlers are attached here rather than in showPopup, so they are set once and last
        // across repeated shows. updateSections also runs here, so the children section has the
        // right visibility before the first show.
        setLogoutBtn()
        setClearCacheBtn()
        setupCommunity()
        setupSupport()
        setupPrivacyPolicyLink()
        setupTermsOfServiceLink()
        setupVideoReviewPolicyLink()
        addKidSafeFinePrints()
        addCommonSenseMediaClick()
        updateSections()

        // Internal builds fill internal_app_version with four arguments, the first two title-cased
        // first. Other builds fill app_version with just the two version strings.
        if (IS_INTERNAL_BUILD) {
            binding?.versionLabel?.text = ResourceUtil.getString(
                R.string.internal_app_version,
                "release".titlecaseFirstCharIfItIsLowercase(),
                "google".titlecaseFirstCharIfItIsLowercase(),
                "5.3.0",
                "232",
            )
        } else {
            binding?.versionLabel?.text = ResourceUtil.getString(
                R.string.app_version,
                "5.3.0",
                "232",
            )
        }
    }

    override val popup: ConstraintLayout? get() {
        return binding?.menuPopup
    }

    override val closeButton: View? get() {
        return binding?.headerClose
    }

    override val popupBg: View? get() {
        return binding?.menuPopupBg
    }

    /**
     * A phantom account always hides the children section. Otherwise the section shows only for
     * more than one child. For example, 2 children shows it, 1 child hides it, and a missing
     * session counts as 0 and hides it.
     */
    private fun updateSections() {
        if (UserSessionManager.isPhantomAccount) {
            // if phantom, hide the children section which is where the switch button lies
            binding?.sectionChildren?.setVisible(false)
        } else {
            // in case we are NOT a phantom account, only display the children section if there exists more than one child. The switch button in the popup will only be visible if this condition is true
            val count = UserSessionManager.userSession?.children?.count() ?: 0
            binding?.sectionChildren?.setVisible(count > 1)
        }
    }

    /**
     * Notifications that are not UserSessionNotification are ignored, and so are keys other than
     * UserInfo and Children.
     */
    override fun handleNotification(notification: Notification) {
        if (notification is UserSessionNotification) {
            when (notification.key) {
                ObserveKey.UserInfo -> {
                    updateSections()
                }

                ObserveKey.Children -> {
                    // Update child list
                    (binding?.childrenMenuRecyclerView?.adapter as? ChildMenuRecyclerAdapter)?.let {
                        it.children = UserSessionManager.userSession?.children ?: listOf()
                        binding?.childrenMenuRecyclerView?.reload()
                    }
                }

                else -> {
                }
            }
        }
    }

    override val layoutRes: Int get() = R.layout.popup_settings

    /**
     * Each show builds a new layout manager and adapter from the session's current children, so
     * the list matches the session at the moment of opening. With no session the list is empty.
     */
    override fun showPopup() {
        super.showPopup()
        binding?.childrenMenuRecyclerView?.let { rv ->
            rv.layoutManager = LinearLayoutManager(OkPlayApplication.applicationContext(), LinearLayoutManager.VERTICAL, false)
            rv.setHasFixedSize(true)
            val adapter = ChildMenuRecyclerAdapter()
            adapter.children = UserSessionManager.userSession?.children ?: listOf()
            rv.adapter = adapter
        }
        // If there is no session or auth model, this sets the text to null and the label shows
        // nothing.
        binding?.activePlanType?.text = UserSessionManager.userSession?.userAuthModel?.subscriptionName()
        // The listener is registered only after the adapter exists, so Children notifications find
        // the adapter in place. It is paired with the removal in didHidePopup.
        UserSessionManager.userSession?.notifier?.addListener(this)
    }

    override fun didHidePopup() {
        // The listener is removed before the base hide logic runs, so no notification reaches this
        // popup once hiding has begun.
        UserSessionManager.userSession?.notifier?.removeListener(this)
        super.didHidePopup()
    }

    private fun setupCommunity() {
        binding?.followUs?.setOnSingleClickListener {
            try {
                // setPackage limits the intent to the Instagram app. If that app is not installed,
                // startActivity throws and the catch opens the same profile in the in-app web
                // view. Any other exception from this block also leads to the web view.
                val instagramIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/exampleapp/")).apply {
                    setPackage("com.instagram.android")
                }
                activity.startActivity(instagramIntent)
            } catch (e: Exception) {
                // if Instagram app is not installed
                NavigationManager.presentWebView("https://www.instagram.com/exampleapp/")
            }
        }
        binding?.shareOkplay?.setOnSingleClickListener {
            // The store link is built from this app's package name. If the package name is null,
            // nothing is shared.
            activity.packageName?.let { appPackageName ->
                NavigationManager.openShareIntent(
                    "https://play.google.com/store/apps/details?id=$appPackageName",
                    ResourceUtil.getString(R.string.share_ok_play_with_friends),
                )
            }
        }
    }

    private fun setupSupport() {
        binding?.contactSupport?.setOnSingleClickListener {
            ZendeskUtil.contact()
        }
        binding?.helpCenter?.setOnSingleClickListener {
            ZendeskUtil.helpCenter()
        }
    }

    private fun setupPrivacyPolicyLink() {
        binding?.privacyPolicyMenuLink?.setOnSingleClickListener {
            // An exception from either the remote config lookup or presentWebView falls back to
            // the static URL. A failure while opening the fallback is not caught.
            try {
                NavigationManager.presentWebView(RemoteConfigUtil.getPrivacyUrl())
            } catch (e: Exception) {
                // Fall back to the static URL
                NavigationManager.presentWebView("https://app.example/privacy/")
            }
        }
    }

    private fun setupTermsOfServiceLink() {
        binding?.termsOfServiceMenuLink?.setOnSingleClickListener {
            try {
                NavigationManager.presentWebView(RemoteConfigUtil.getTosUrl())
            } catch (e: Exception) {
                // Fall back to the static URL
                NavigationManager.presentWebView("https://app.example/terms/")
            }
        }
    }

    private fun setupVideoReviewPolicyLink() {
        binding?.videoReviewPolicyLink?.setOnSingleClickListener {
            NavigationManager.presentWebView("https://app.example/video_review_policy/")
        }
    }

    // MARK: - Clear Cache Button

    private fun setClearCacheBtn() {
        binding?.clearCache?.setOnSingleClickListener {
            showClearCacheConfirmation()
        }
    }

    /**
     * Only the positive button clears the cache; any other button result does nothing. An
     * exception while showing the dialog is logged and not rethrown.
     */
    private fun showClearCacheConfirmation() {
        try {
            NavigationManager.showDialog(R.string.are_you_sure, R.string.clear_cache_disclaimer_offline, R.string.clear_all_cache, R.string.cancel) {
                if (it == DialogInterface.BUTTON_POSITIVE) { // For clear cache  confirmation
                    UserSessionManager.clearCache()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // MARK: - Logout Button

    private fun setLogoutBtn() {
        binding?.logOut?.setOnSingleClickListener {
            showLogoutDialog()
        }
    }

    /**
     * Unlike most handlers in this class, this one has no try/catch, so exceptions from presenting
     * the popup or logging out propagate.
     */
    private fun showLogoutDialog() {
        NavigationManager.presentLogoutPopup {
            if (it == DialogInterface.BUTTON_POSITIVE) { // For Sign Out confirmation
                UserSessionManager.logout()
            }
        }
    }

    // MARK: - Terms to kid safe

    private fun addKidSafeFinePrints() {
        // formatText is applied once, at setup. The seal URL is read from resources on each click.
        binding?.kidsSafeMenuText?.formatText()
        binding?.kidsSafeMenu?.setOnSingleClickListener {
            try {
                NavigationManager.presentWebView(ResourceUtil.getString(R.string.kid_safe_seal_url))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun addCommonSenseMediaClick() {
        // The URL is resolved once, at construction, and captured by the click lambda. The
        // kid-safe row above instead looks up its URL on every click.
        val url = ResourceUtil.getString(R.string.common_sense_media_url)
        binding?.commonSenseMediaMenu?.setOnSingleClickListener {
            try {
                NavigationManager.presentWebView(url)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
