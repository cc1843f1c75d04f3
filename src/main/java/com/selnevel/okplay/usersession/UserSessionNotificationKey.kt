/*
 * Keys for the optional extra values that a UserSessionNotification carries.
 */
package com.selnevel.okplay.usersession

enum class UserSessionNotificationKey {
    RewardTokenRedeemed,
    AutomationItem,
    Progress
}
