/*
 * Empty ViewModel that gives SplashFragment the view model type its base needs.
 */
package com.selnevel.okplay.ui.splash

import androidx.lifecycle.ViewModel

class SplashViewModel : ViewModel() {
}
