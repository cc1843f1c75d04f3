/*
 * Sends the user on from the splash screen. On init it reads the session's logged-in flag and
 * navigates either to home or to onboarding. Home navigation runs in a coroutine and is guarded by
 * a flag, so it happens at most once per fragment instance. It also registers a back-press
 * callback tied to this fragment's lifecycle.
 */
package com.selnevel.okplay.ui.splash

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.selnevel.okplay.R
import com.selnevel.okplay.base.BaseFragment
import com.selnevel.okplay.databinding.FragmentSplashBinding
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.navigateSafe
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashFragment : BaseFragment<FragmentSplashBinding, SplashViewModel>(SplashViewModel::class) {

    /**
     * Set on the first home navigation, so later launches skip it.
     */
    private var didNavigateToHomeFragment = false

    override fun getLayoutRes(): Int {
        return R.layout.fragment_splash
    }

    override fun init() {
        authenticate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            if (isAdded) {
                // Registered with enabled set to false, so as written it does not take back
                // presses.
                requireActivity().onBackPressedDispatcher.addCallback(this, false) {
                    // no-op
                }
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from requireActivity is logged instead of crashing the view
            // setup.
            Timber.e(e)
        }
    }

    private fun authenticate() {
        if (UserSessionManager.isLoggedIn) {
            gotoHomeFragment()
        } else {
            navigateSafe(SplashFragmentDirections.actionSplashFragmentToOnboardingFragment())
        }
    }

    private fun gotoHomeFragment() {
        mainScope.launch {
            // The check and the set both run inside the launched block, so only the first block to
            // run navigates.
            if (!didNavigateToHomeFragment) {
                didNavigateToHomeFragment = true
                navigateSafe(SplashFragmentDirections.actionSplashFragmentToHomeFragment())
            }
        }
    }

}
