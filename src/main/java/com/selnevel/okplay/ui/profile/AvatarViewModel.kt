/*
 * Declares a ViewModel subclass with no state or behavior of its own.
 */
package com.selnevel.okplay.ui.profile

import androidx.lifecycle.ViewModel

class AvatarViewModel : ViewModel()
