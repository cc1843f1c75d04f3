/*
 * Extension helpers that size section content. They pick a section's column count from its content
 * type, layout and device class, and derive item width as the usable screen width divided by that
 * count. They also choose each item's image size and subtitle.
 */
package com.selnevel.okplay.ui.section

import android.util.Size
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.ContentRatio
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.LayoutType
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.ResourceUtil

/**
 * Module items show their activity's title; every other type, including null, shows meta.
 */
internal val Item.itemMeta: String?
    get() = if (type == ContentType.Module) activity?.title else meta

val SectionViewModel.spanCount: Int
    get() {
        val type = section.contentType
        val layout = section.layoutType
        // Phones use the type's own span, except vertical activities, which use 1. Tablets mostly
        // use 3: horizontal modules get 4 when screenSize.x is above 800 (so 1024 gives 4, 800
        // gives 3), and carousel modules get 2. Other types use their span, or 2 when the type is
        // null.
        when (type) {
            ContentType.Module -> {
                if (!NavigationManager.isTablet) {
                    return type.span
                }
                when (layout) {
                    LayoutType.Horizontal -> {
                        if (!isTabletSmallScreen()) {
                            return 4
                        }
                        return 3
                    }
                    LayoutType.Carousel -> {
                        return 2
                    }
                    else -> {
                        return 3
                    }
                }
            }
            ContentType.Activity -> {
                if (layout == LayoutType.Vertical) {
                    return if (!NavigationManager.isTablet) {
                        1
                    } else {
                        3
                    }
                }
                return if (!NavigationManager.isTablet) {
                    type.span
                } else {
                    3
                }
            }
            else -> {
                return type?.span ?: 2
            }
        }
    }

private fun isTabletSmallScreen(): Boolean {
    return NavigationManager.screenSize.x <= 800
}

val SectionViewModel.contentWidth: Int
    get() {
        // For example, width 1080, sideMargin 40 and margins totalling 40 with 4 spans give (1080
        // - 40 - 40) / 4 = 250. Each dimension is truncated before adding.
        val padding = ResourceUtil.getDimension(R.dimen.section_margin).toInt() +
                ResourceUtil.getDimension(R.dimen.section_right_margin).toInt()
        val adjustedWidth = NavigationManager.screenSize.x - sideMargin - padding
        return (adjustedWidth / spanCount.toFloat()).toInt()
    }

internal fun Item.imageSize(spanCount: Int): Size? {
    // A null type, or any ratio other than Landscape or Square, gets the portrait size.
    return when (type?.ratio) {
        ContentRatio.Landscape -> ImageSize.Landscape.size(spanCount)
        ContentRatio.Square -> ImageSize.Square.size(spanCount)
        else -> ImageSize.Portrait.size(spanCount)
    }
}
