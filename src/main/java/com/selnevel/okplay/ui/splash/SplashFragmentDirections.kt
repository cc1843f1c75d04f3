/*
 * Builds the navigation directions out of the splash screen. Home needs only an action id.
 * Onboarding carries a previous_page string argument, "splash" by default, which getArguments
 * packs into a new Bundle on each call.
 */
package com.selnevel.okplay.ui.splash

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnevel.okplay.R

class SplashFragmentDirections private constructor() {
  private data class ActionSplashFragmentToOnboardingFragment(
    val previousPage: String = "splash") : NavDirections {
    override fun getActionId(): Int = R.id.action_splashFragment_to_onboardingFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key "previous_page" is what the onboarding destination receives, whatever value was
      // passed.
      result.putString("previous_page", this.previousPage)
      return result
    }
  }

  companion object {
    fun actionSplashFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment)

    fun actionSplashFragmentToOnboardingFragment(previousPage: String = "splash"): NavDirections =
        ActionSplashFragmentToOnboardingFragment(previousPage)
  }
}
