/*
 * Builds the navigation directions for leaving the login screen. Each companion factory returns a
 * NavDirections that pairs a navigation action id with an argument Bundle. Actions without
 * arguments use ActionOnlyNavDirections, while the two destinations that take a string use private
 * data classes that write it into the Bundle.
 */
package com.selnevel.okplay.ui.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnevel.okplay.R

class LoginFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same previousPage compare equal; callers that omit the
   * argument send "login".
   */
  private data class ActionLoginFragmentToOnboardingFragment(
    public val previousPage: String = "login"
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_loginFragment_to_onboardingFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The receiving side sees the value under the key "previous_page", not the property name,
        // so both must change together.
        result.putString("previous_page", this.previousPage)
        return result
    }
  }

  private data class ActionLoginFragmentToResetPasswordFragment(
    public val resetToken: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_loginFragment_to_resetPasswordFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("reset_token", this.resetToken)
        return result
    }
  }

  public companion object {
    public fun actionLoginFragmentToOnboardingFragment(previousPage: String = "login"):
        NavDirections = ActionLoginFragmentToOnboardingFragment(previousPage)

    public fun actionLoginFragmentToForgotPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotPasswordFragment)

    public fun actionLoginFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_homeFragment)

    /**
     * resetToken has no default, so every caller must supply one; it is passed under the key
     * "reset_token".
     */
    public fun actionLoginFragmentToResetPasswordFragment(resetToken: String): NavDirections =
        ActionLoginFragmentToResetPasswordFragment(resetToken)
  }
}
