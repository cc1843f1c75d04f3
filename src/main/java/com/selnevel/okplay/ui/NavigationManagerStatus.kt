package com.selnevel.okplay.ui

/**
 * What happened to a popup, or to the app moving between foreground and background.
 */
enum class NavigationManagerStatus {
    PopupWillOpen,
    PopupDidOpen,
    PopupWillClose,
    PopupDidClose,
    DidEnterForeground,
    DidEnterBackground
}
