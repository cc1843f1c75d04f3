/*
 * Wraps a Section with display settings that the section view holders read: header, divider and
 * see-all visibility, program data, margin and the tooltip flag. It also gives a stable id per
 * adapter view type.
 */
package com.selnevel.okplay.ui.section

import com.selnevel.okplay.data.models.content.Capabilities
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.content.LayoutType
import com.selnevel.okplay.data.models.content.ProgramMeta
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.data.models.content.isDarkTheme
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.isArSupported

/**
 * As a data class, its equality and hashCode use only section and isPlayFooter, and the var fields
 * below are ignored.
 */
data class SectionViewModel(val section: Section,
                            val isPlayFooter: Boolean = false) {
    constructor(isPlayFooter: Boolean): this(Section( ), isPlayFooter)
    
    init {
        // Without AR support, activities that need the AR camera are dropped.
        if (!isArSupported() && section.contentType == ContentType.Activity) {
            section.items = section.items?.filterNot {
                it.requiredCapabilities?.contains(Capabilities.AR_CAMERA) == true
            }
        }
    }

    /**
     * Recomputed on every read: the header is hidden for null or empty items, for Card and Panel
     * layouts, and for Carousel on phones.
     */
    val hideHeader: Boolean
        get() = section.items.isNullOrEmpty() || section.layoutType == LayoutType.Card || section.layoutType == LayoutType.Panel || (section.layoutType == LayoutType.Carousel && !NavigationManager.isTablet)
    var hideDivider = false
    /**
     * Set once at construction, so see-all is shown only for Module sections that are not
     * dark-themed.
     */
    var hideSeeAll = section.contentType != ContentType.Module || section.sectionTypeEnum.isDarkTheme()
    var programMeta: ProgramMeta? = null

    var sideMargin = 0
    // Set on the one module section that shows the tap-to-play tooltip
    var showTooltip = false

    fun stableId(viewType: SectionedRecyclerAdapter.SectionViewType): Long {
        // Hashes the view type name followed by the non-null item ids, comma-separated: ids a and
        // b append "a, b", and null or empty items hash the name alone.
        return (viewType.name + (section.items?.mapNotNull {
            it.id
        }?.joinToString() ?: "")).hashCode().toLong()
    }
}
