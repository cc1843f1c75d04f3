/*
 * Writes the updated child's name into both the name field and the header title of the popup, and
 * skips each when binding is null.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.data.models.user.Child

internal class ChildNameDisplay(private val child: Child,
                                private val outer: UpdateChildInfoCallback) {
    fun run() {
        outer.popup.binding?.uaNameTv?.setText(child.name)
        outer.popup.binding?.headerTitle?.text = child.name

    }
}
