/*
 * Applies ResourceUtil's annotation formatting to a TextView's current text in place.
 */
@file:JvmName("ResourceUtilKt")

package com.selnevel.okplay.util

import android.widget.TextView

fun TextView.formatText() {
    text?.let { this.text = ResourceUtil.getFormattedString(it) }
}
