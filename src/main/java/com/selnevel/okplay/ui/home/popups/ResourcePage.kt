/*
 * Selects which feed the resources popup loads; each constant's name also serves as the popup's
 * header title.
 */
package com.selnevel.okplay.ui.home.popups

enum class ResourcePage {
    Programs, Articles
}
