/*
 * Holds one debug entry's title and body, with changeable color and collapsed state.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.R

data class DebugMessage(
    val title: String,
    val body: String,
    var color: Int = R.color.white,
    var collapsed: Boolean = true
)
