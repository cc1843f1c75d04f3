/*
 * Empty ViewModel for the login screen, holding no state.
 */
package com.selnevel.okplay.ui.login

import androidx.lifecycle.ViewModel

class LoginViewModel : ViewModel()
