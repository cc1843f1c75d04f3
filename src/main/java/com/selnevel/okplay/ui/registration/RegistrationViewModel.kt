/*
 * Holds name, email and token strings, each empty until set.
 */
package com.selnevel.okplay.ui.registration

import androidx.lifecycle.ViewModel

class RegistrationViewModel: ViewModel() {
	var name = ""
	var email = ""
	var token = ""
}
