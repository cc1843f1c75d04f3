package com.selnevel.okplay.data.models.content

import androidx.annotation.ColorRes

/**
 * Bar colours of the activity rows: color for the right part, color_light for the left.
 */
enum class ActivityColors(@ColorRes val color: Int, @ColorRes val color_light: Int) {
    BLUE(android.R.color.holo_blue_dark, android.R.color.holo_blue_light),
    ORANGE(android.R.color.holo_orange_dark, android.R.color.holo_orange_light),
    GREEN(android.R.color.holo_green_dark, android.R.color.holo_green_light),
    RED(android.R.color.holo_red_dark, android.R.color.holo_red_light)
}
