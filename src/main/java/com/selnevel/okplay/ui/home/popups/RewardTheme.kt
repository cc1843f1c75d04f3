/*
 * A single theme constant whose getters resolve colours through ResourceUtil on each call.
 * currentTheme is fixed to Free, so every caller gets these values.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.R
import com.selnevel.okplay.util.ResourceUtil

enum class RewardTheme {

    Free;

    fun getTintColor(): Int = ResourceUtil.getColor(R.color.black)

    fun getHighlightTextColor(): Int = ResourceUtil.getColor(R.color.orange)

    fun getSubTextColor(): Int = ResourceUtil.getColor(R.color.grey_1)

    fun getBackgroundColor(): Int = ResourceUtil.getColor(R.color.white)

    /**
     * 1f keeps the divider fully opaque.
     */
    fun getDividerAlpha(): Float = 1f

    companion object {

        val currentTheme: RewardTheme = Free

    }

}
