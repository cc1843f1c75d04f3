/*
 * Declares an empty ViewModel with no state or behaviour of its own.
 */
package com.selnevel.okplay.ui.forgotPassword

import androidx.lifecycle.ViewModel

class ForgotPasswordViewModel() : ViewModel()
