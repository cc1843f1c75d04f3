/*
 * Keeps onboarding state in a ViewModel so it outlives configuration changes: an observable
 * AvatarMode and nullable avatar metadata text.
 */
package com.selnevel.okplay.ui.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selnevel.okplay.data.models.content.AvatarMode

class OnboardingViewModel(): ViewModel() {

    var activeOnboardingMode: MutableLiveData<AvatarMode> = MutableLiveData()
    var avatarMetaData: String? = null
}
