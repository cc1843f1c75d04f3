/*
 * Builds the navigation actions that leave the reset-password screen: one goes to onboarding with
 * a previous_page argument, the other goes to login with no arguments. Callers use the companion
 * factories, and the private data class turns its single field into the argument bundle.
 */
package com.selnevel.okplay.ui.recoverPassword

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnevel.okplay.R

class ResetPasswordFragmentDirections private constructor() {
  private data class ActionResetPasswordFragmentToOnboardingFragment(
    val previousPage: String = "reset_password"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_resetPasswordFragment_to_onboardingFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("previous_page", this.previousPage)
      return result
    }
  }

  companion object {
    /**
     * Both factories return the NavDirections interface, so callers never see the private class.
     */
    fun actionResetPasswordFragmentToOnboardingFragment(previousPage: String = "reset_password"):
        NavDirections = ActionResetPasswordFragmentToOnboardingFragment(previousPage)

    fun actionResetPasswordFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_resetPasswordFragment_to_loginFragment)
  }
}
