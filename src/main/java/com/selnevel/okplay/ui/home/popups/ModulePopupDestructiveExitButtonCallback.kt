/*
 * Runs completion only when the dialog button index equals -2; every other index does nothing.
 */
package com.selnevel.okplay.ui.home.popups

class ModulePopupDestructiveExitButtonCallback(
    private val completion: () -> Unit
) : (Int) -> Unit {
    override fun invoke(which: Int) {
        if (which == -2) {
            completion()
        }
    }
}
