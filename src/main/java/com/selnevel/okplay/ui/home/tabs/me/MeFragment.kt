/*
 * Hosts a ProfileFragment inside the Me tab and keeps it in step with the user session. init adds
 * the child fragment once, onResume registers a session listener when the view model says none is
 * set, and onDestroyView removes both listeners and clears that flag. setUserSessionObserver picks
 * either an anonymous listener that waits for LoggedIn or a session listener that reloads the
 * profile on login, child changes and logout. On a login or logout event the active listener
 * removes itself and calls setUserSessionObserver again, which re-evaluates the session and
 * installs the matching kind. The view model's isUserSessionListenerSet flag is the shared state
 * that prevents double registration.
 */
package com.selnevel.okplay.ui.home.tabs.me

import android.view.View
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.FragmentMeTabBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.DebugTweaks
import com.selnevel.okplay.ui.home.tabs.TabFragment
import com.selnevel.okplay.ui.profile.ProfileFragment
import com.selnevel.okplay.ui.profile.ProfileType
import com.selnevel.okplay.ui.profile.ProfileViewModel
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.AnonymousUtil
import com.selnevel.okplay.util.ResourceUtil

class MeFragment : TabFragment<FragmentMeTabBinding, ProfileViewModel>(ProfileViewModel::class) {

    override fun getLayoutRes(): Int {
        return R.layout.fragment_me_tab
    }

    /**
     * Kept in fields so the same lambda instance can later be passed to removeListener, both from
     * inside the listeners and from onDestroyView.
     */
    var userSessionListener: ((UserSessionNotification) -> Unit)? = null
    var anonSessionListener: ((UserSessionNotification) -> Unit)? = null

    override fun init() {
        super.init()
        setUpProfileFragment()
    }

    private fun setUserSessionObserver() {
        updateProfileIdentity()
        // Anonymous mode needs both no login and the tweak returning exactly true; a false or null
        // tweak value selects the session-listener branch.
        val isAnonymous = !UserSessionManager.isLoggedIn && (DebugTweaks.EnableAnonymousExperience.tweak.getBoolValue() == true)
        if (isAnonymous) {
            anonSessionListener = {
                when (it.key) {
                    ObserveKey.LoggedIn -> {
                        // The flag is cleared before the recursive call, and the next call sets it
                        // back to true.
                        viewModel.isUserSessionListenerSet = false
                        AnonymousUtil.anonymousNotifier.removeListener(anonSessionListener)
                        // This recursion re-evaluates isAnonymous; once the session reports logged
                        // in, it registers the session listener instead.
                        setUserSessionObserver()
                    }
                    else -> {

                    }
                }
            }
            AnonymousUtil.anonymousNotifier.addListener(anonSessionListener)
        } else {
            userSessionListener = {
                when (it.key) {
                    ObserveKey.LoggedIn -> {
                        // Shows the loader before reloading so the old profile data is not shown
                        // as current.
                        viewModel.profileFragment.toggleLoadingView(true)
                        viewModel.profileFragment.initializeProfileFragmentData()
                    }
                    // Switching child changes the header name and the profile data, so both are
                    // refreshed.
                    ObserveKey.SelectedChild -> {
                        updateProfileIdentity()
                        viewModel.profileFragment.toggleLoadingView(true)
                        viewModel.profileFragment.initializeProfileFragmentData()
                    }
                    ObserveKey.Children -> {
                        updateProfileIdentity()
                    }
                    ObserveKey.LoggingOut -> {
                        // Clears the flag, empties the profile data, drops this listener, then
                        // re-runs setup, which may install the anonymous listener if the tweak is
                        // on.
                        viewModel.isUserSessionListenerSet = false
                        viewModel.profileFragment.resetDataSource()
                        UserSessionManager.userSession?.notifier?.removeListener(userSessionListener)
                        setUserSessionObserver()
                    }
                    else -> {

                    }
                }
            }
            // With no userSession nothing is registered here, yet the flag below is still set.
            UserSessionManager.userSession?.notifier?.addListener(userSessionListener)
        }
        // Runs after either branch, so onResume skips setup until LoggedIn, LoggingOut or
        // onDestroyView clears the flag.
        viewModel.isUserSessionListenerSet = true
    }

    override val title: String
        get() = ""

    private fun setUpProfileFragment() {
        // The fragment is held in the view model, so after the view is recreated the existing one
        // is reused instead of being added to profile_fragment_view again.
        if (!viewModel.isProfileFragmentInitialized) {
            viewModel.profileFragment = ProfileFragment()
            childFragmentManager?.beginTransaction()?.add(R.id.profile_fragment_view, viewModel.profileFragment)?.commit()
        }
    }

    private fun updateProfileIdentity() {
        // The profile type is always Personal; the header is changed only on tablets, where it is
        // made fully opaque and shows the selected child's name.
        viewModel.profileFragment.setUserProfileType(ProfileType.Personal)
        if (NavigationManager.isTablet) {
            binding?.tabHeader?.headerTitle?.setTextColor(ResourceUtil.getColor(R.color.white))
            binding?.tabHeader?.headerTitle?.text = UserSessionManager.userSession?.selectedChild?.name
            binding?.tabHeader?.tabHeaderContainer?.alpha = 1f
        }
    }

    override val tabHeaderContainer: View?
        get() = binding?.tabHeader?.tabHeaderContainer

    override fun tabTapHandler() {
        super.tabTapHandler()

        // only trigger the child picker if our session is not anonymous
        if(!UserSessionManager.isAnonymousSession) {
            NavigationManager.presentChildSelector()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration happens on resume rather than in init, so listeners are restored after
        // onDestroyView has removed them.
        if(!viewModel.isUserSessionListenerSet) {
            setUserSessionObserver()
        }
    }

    override fun onDestroyView() {
        // Listeners are removed before the view is torn down so that no later event touches the
        // binding; the flag is cleared so the next onResume registers again.
        AnonymousUtil.anonymousNotifier.removeListener(anonSessionListener)
        UserSessionManager.userSession?.notifier?.removeListener(userSessionListener)
        viewModel.isUserSessionListenerSet = false
        super.onDestroyView()
    }

    /**
     * Sets header opacity directly from the ratio, for example 0.5 makes it half transparent;
     * phones ignore the call.
     */
    fun updateHeader(ratio: Float) {
        if (!NavigationManager.isTablet) return
        binding?.tabHeader?.tabHeaderContainer?.alpha = ratio
    }
}
