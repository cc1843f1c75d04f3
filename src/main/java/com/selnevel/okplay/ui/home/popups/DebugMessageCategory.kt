/*
 * Lists the five categories a debug message can belong to.
 */
package com.selnevel.okplay.ui.home.popups

enum class DebugMessageCategory {
    MIXPANEL,
    API,
    MISC,
    LOG,
    UNITY
}
