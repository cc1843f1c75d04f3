/*
 * Switches a ModulePopup's preview between zoom states as a no-argument function. It runs a 200 ms
 * AutoTransition, applies the matching stored constraint sets and flips the popup's zoomed flag.
 */
package com.selnevel.okplay.ui.home.popups

import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import androidx.constraintlayout.widget.ConstraintLayout

// Animates the preview between its normal and zoomed constraint sets.
internal class ToggleZoomAction(
    private val preview: ConstraintLayout,
    private val popup: ModulePopup,
    private val constraintLayout: ConstraintLayout
) : () -> Unit {
    override fun invoke() {
        val transition: Transition = AutoTransition()
        transition.duration = 200
        transition.addListener(ModulePopupToggleZoomTransitionListener(popup))
        TransitionManager.beginDelayedTransition(preview, transition)
        // The ratio sets are nullable, and when null only the preview set is applied. The flag
        // flips afterwards, so the next call reverses this one.
        if (popup.zoomed) {
            popup.previewNormalConstraintSet.applyTo(preview)
            popup.previewNormalRatioConstraintSet?.applyTo(constraintLayout)
        } else {
            popup.previewZoomedConstraintSet.applyTo(preview)
            popup.previewZoomedRatioConstraintSet?.applyTo(constraintLayout)
        }
        popup.zoomed = !popup.zoomed
    }

}
