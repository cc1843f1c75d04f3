/*
 * Names the popup's two tabs with localized titles; their order gives each tab's page position and
 * view type.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.R
import com.selnevel.okplay.util.ResourceUtil

enum class ModuleDetailTab(val title: String) {
    GALLERY(ResourceUtil.getString(R.string.tab_gallery)),
    INFO(ResourceUtil.getString(R.string.tab_info)),
}
