/*
 * Wraps a no-argument callback so it can be stored and run later.
 */
package com.selnevel.okplay.ui.home.popups

class TweakAction(val action: () -> Unit)
