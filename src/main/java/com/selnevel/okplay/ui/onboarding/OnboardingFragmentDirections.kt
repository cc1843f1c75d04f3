/*
 * Builds NavDirections for each navigation action out of the onboarding screen, pairing an action
 * id with an argument Bundle. The constructor and the argument-carrying classes are private, so
 * callers go through the companion factories, which wrap their parameters in a data class whose
 * getArguments copies them into a fresh Bundle under fixed keys.
 */
package com.selnevel.okplay.ui.onboarding

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnevel.okplay.R

class OnboardingFragmentDirections private constructor() {
  private data class ActionOnboardingFragmentToLoginFragment(
    public val token: String? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_onboardingFragment_to_loginFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // A null token is still written, so the Bundle always has a "token" key, holding null in
        // that case.
        result.putString("token", this.token)
        return result
    }
  }

  private data class ActionOnboardingFragmentToResetPasswordFragment(
    public val resetToken: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_onboardingFragment_to_resetPasswordFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("reset_token", this.resetToken)
        return result
    }
  }

  private data class ActionOnboardingFragmentToHomeFragment(
    public val previousPage: String = "onboarding"
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_onboardingFragment_to_homeFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("previous_page", this.previousPage)
        return result
    }
  }

  public companion object {
    public fun actionOnboardingFragmentToLoginFragment(token: String? = null): NavDirections =
        ActionOnboardingFragmentToLoginFragment(token)

    /**
     * This action takes no arguments, so ActionOnlyNavDirections supplies only the id and an empty
     * argument Bundle.
     */
    public fun actionOnboardingFragmentToForgotPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onboardingFragment_to_forgotPasswordFragment)

    public fun actionOnboardingFragmentToResetPasswordFragment(resetToken: String): NavDirections =
        ActionOnboardingFragmentToResetPasswordFragment(resetToken)

    /**
     * When called with no argument, previous_page is set to "onboarding", the same default the
     * data class declares.
     */
    public fun actionOnboardingFragmentToHomeFragment(previousPage: String = "onboarding"):
        NavDirections = ActionOnboardingFragmentToHomeFragment(previousPage)
  }
}
