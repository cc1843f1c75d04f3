/*
 * Closes the module popup when this header close action is invoked.
 */
package com.selnevel.okplay.ui.home.popups

class ModulePopupSetupHeaderCloseCallback2(
    private val modulePopup: ModulePopup
) : () -> Unit {
    override fun invoke() {
        modulePopup.close()
    }
}
