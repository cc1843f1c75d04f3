/*
 * Listens to the popup's zoom transition and calls togglePlayerFade(false) when it ends, so the
 * fade is cleared only after the zoom finishes. Start, pause, resume and cancel events are
 * ignored.
 */
package com.selnevel.okplay.ui.home.popups

import android.transition.Transition

class ModulePopupToggleZoomTransitionListener(
    private val modulePopup: ModulePopup
) : Transition.TransitionListener {
    override fun onTransitionEnd(
        transition: Transition
    ) {
        modulePopup.togglePlayerFade(false)
    }

    override fun onTransitionCancel(
        transition: Transition
    ) {
    }

    override fun onTransitionPause(
        transition: Transition
    ) {
    }

    override fun onTransitionResume(
        transition: Transition
    ) {
    }

    override fun onTransitionStart(
        transition: Transition
    ) {
    }
}
