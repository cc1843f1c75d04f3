/*
 * Registers with Koin a viewModel definition for each screen's ViewModel. Each is built by its
 * no-argument constructor, so none receives dependencies from the container.
 */
package com.selnevel.okplay.di.modules

import com.selnevel.okplay.ui.forgotPassword.ForgotPasswordViewModel
import com.selnevel.okplay.ui.home.HomeViewModel
import com.selnevel.okplay.ui.home.tabs.explore.ExploreViewModel
import com.selnevel.okplay.ui.home.tabs.inbox.InboxViewModel
import com.selnevel.okplay.ui.home.tabs.moments.MomentItemViewModel
import com.selnevel.okplay.ui.home.tabs.moments.WatchViewModel
import com.selnevel.okplay.ui.login.LoginViewModel
import com.selnevel.okplay.ui.onboarding.OnboardingViewModel
import com.selnevel.okplay.ui.profile.AvatarViewModel
import com.selnevel.okplay.ui.profile.ProfileViewModel
import com.selnevel.okplay.ui.recoverPassword.ResetPasswordViewModel
import com.selnevel.okplay.ui.registration.RegistrationViewModel
import com.selnevel.okplay.ui.splash.SplashViewModel
import com.selnevel.okplay.ui.subscription.SubscriptionViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.selnevel.okplay.ui.home.tabs.create.PlayViewModel as CreatePlayViewModel
import com.selnevel.okplay.ui.home.tabs.play.PlayViewModel as PlayTabViewModel

/**
 * Every ViewModel a fragment asks for through BaseFragment's `by viewModel(clazz)`.
 */
val viewModelModule = module {
    // viewModel definitions hand out instances held by the requester's ViewModelStore, so a
    // fragment gets the same instance back after a configuration change.
    viewModel { SplashViewModel() }
    viewModel { OnboardingViewModel() }
    viewModel { LoginViewModel() }
    viewModel { RegistrationViewModel() }
    viewModel { ForgotPasswordViewModel() }
    viewModel { ResetPasswordViewModel() }
    viewModel { HomeViewModel() }
    // Two classes are both named PlayViewModel; the import aliases keep them apart, and each is
    // registered under its own class.
    viewModel { CreatePlayViewModel() }
    viewModel { PlayTabViewModel() }
    viewModel { InboxViewModel() }
    viewModel { ExploreViewModel() }
    viewModel { WatchViewModel() }
    viewModel { MomentItemViewModel() }
    viewModel { AvatarViewModel() }
    viewModel { ProfileViewModel() }
    viewModel { SubscriptionViewModel() }
}
