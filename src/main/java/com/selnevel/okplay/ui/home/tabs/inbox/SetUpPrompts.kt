/*
 * Lists the set-up prompts the inbox header row can display.
 */
package com.selnevel.okplay.ui.home.tabs.inbox

enum class SetUpPrompts {
    EmailVerification,
    EnableNotifications,
    CreateFreeAccount
}
