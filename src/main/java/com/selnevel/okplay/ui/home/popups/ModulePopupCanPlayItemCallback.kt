/*
 * Wraps a Boolean callback and forwards each canPlay value to it unchanged.
 */
package com.selnevel.okplay.ui.home.popups

class ModulePopupCanPlayItemCallback(
    private val completion: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(canPlay: Boolean) {
        completion(canPlay)
    }
}
