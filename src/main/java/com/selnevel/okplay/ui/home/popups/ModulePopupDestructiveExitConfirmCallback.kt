/*
 * Runs completion only when the confirmation answer is yes; a no answer does nothing.
 */
package com.selnevel.okplay.ui.home.popups

class ModulePopupDestructiveExitConfirmCallback(
    private val completion: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(yes: Boolean) {
        if (yes) {
            completion()
        }
    }
}
