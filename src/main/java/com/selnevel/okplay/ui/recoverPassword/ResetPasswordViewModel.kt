/*
 * Holds the reset-password token as mutable view-model state, empty until assigned.
 */
package com.selnevel.okplay.ui.recoverPassword

import androidx.lifecycle.ViewModel

class ResetPasswordViewModel : ViewModel() {
    var resetPasswordToken: String = ""
}
