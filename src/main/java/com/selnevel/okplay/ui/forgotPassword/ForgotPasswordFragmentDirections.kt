/*
 * Builds the navigation directions for leaving the forgot-password screen: each companion factory
 * returns a NavDirections that pairs an action id with a Bundle of arguments for a NavController
 * to follow. Actions that carry data use private data classes whose getArguments builds a fresh
 * Bundle on each call, while the login action carries only its id.
 */
package com.selnevel.okplay.ui.forgotPassword

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnevel.okplay.R

/**
 * The private constructor leaves the companion factories as the only way to get these directions.
 */
class ForgotPasswordFragmentDirections private constructor() {
  private data class ActionForgotPasswordFragmentToResetPasswordFragment(
    val resetToken: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_forgotPasswordFragment_to_resetPasswordFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("reset_token", this.resetToken)
        return result
    }
  }

  private data class ActionForgotPasswordFragmentToOnboardingFragment(
    val previousPage: String = "forgot_password"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_forgotPasswordFragment_to_onboardingFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("previous_page", this.previousPage)
        return result
    }
  }

  companion object {
    fun actionForgotPasswordFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_forgotPasswordFragment_to_loginFragment)

    fun actionForgotPasswordFragmentToResetPasswordFragment(resetToken: String): NavDirections =
        ActionForgotPasswordFragmentToResetPasswordFragment(resetToken)

    /**
     * When no page is given, the onboarding screen receives "forgot_password" under the
     * "previous_page" key.
     */
    fun actionForgotPasswordFragmentToOnboardingFragment(previousPage: String =
        "forgot_password"): NavDirections = ActionForgotPasswordFragmentToOnboardingFragment(previousPage)
  }
}
