/*
 * Provides the navigation directions out of the home screen. Only the onboarding action carries an
 * argument, put into a new Bundle under "previous_page" and defaulting to "home". The login,
 * splash and home-to-home actions are bare action ids.
 */
package com.selnevel.okplay.ui.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnevel.okplay.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class HomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToOnboardingFragment(
    val previousPage: String = "home"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_onboardingFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("previous_page", this.previousPage)
        return result
      }
  }

  companion object {
    fun actionHomeFragmentToOnboardingFragment(previousPage: String = "home"): NavDirections =
        ActionHomeFragmentToOnboardingFragment(previousPage)

    fun actionHomeFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_loginFragment)

    fun actionHomeFragmentToSplashFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_splashFragment)

    fun actionHomeFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_homeFragment)
  }
}
