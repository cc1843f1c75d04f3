/*
 * Builds the navigation directions that lead away from the registration screen. The companion
 * factories wrap their arguments in NavDirections objects, which supply an action id plus an
 * argument Bundle. The onboarding action carries no arguments, the home action carries an optional
 * offers array and a boolean flag, and the reset-password action carries a token string.
 */
package com.selnevel.okplay.ui.registration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.OffersItem

/**
 * The private constructor leaves the companion factories as the only way to get these directions.
 */
class RegistrationFragmentDirections private constructor() {
  private data class ActionRegistrationFragmentToHomeFragment(
    val offers: Array<OffersItem>? = null,
    val fromRegistration: Boolean = true,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_registrationFragment_to_homeFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null offers value is stored under "offers" as null, not left out of the Bundle.
      result.putParcelableArray("offers", this.offers as Array<Parcelable>?)
      result.putBoolean("from_registration", this.fromRegistration)
      return result
    }
  }

  private data class ActionRegistrationFragmentToResetPasswordFragment(
    val resetToken: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_registrationFragment_to_resetPasswordFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("reset_token", this.resetToken)
      return result
    }
  }

  companion object {
    fun actionRegistrationFragmentToOnboardingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registrationFragment_to_onboardingFragment)

    /**
     * Called with no arguments, this yields no offers and fromRegistration true.
     */
    fun actionRegistrationFragmentToHomeFragment(offers: Array<OffersItem>? = null,
        fromRegistration: Boolean = true): NavDirections =
        ActionRegistrationFragmentToHomeFragment(offers, fromRegistration)

    fun actionRegistrationFragmentToResetPasswordFragment(resetToken: String): NavDirections =
        ActionRegistrationFragmentToResetPasswordFragment(resetToken)
  }
}
