/*
 * Dialog-style listener that runs the optional completion for whatever button index it receives.
 */
package com.selnevel.okplay.ui.home.popups

class ModulePopupArUnsupportedCallback(
    private val completion: (() -> Unit)?
) : (Int) -> Unit {
    override fun invoke(which: Int) {
        completion?.invoke()
    }
}
