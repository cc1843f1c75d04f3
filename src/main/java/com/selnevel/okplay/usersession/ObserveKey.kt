/*
 * Names each kind of session change that observers can follow. A key is passed to the session's
 * notify or wrapped in a UserSessionNotification.
 */
package com.selnevel.okplay.usersession

enum class ObserveKey {
    IsSuperCreator,
    UserInfo,
    UserAccount,
    Children,
    ChildAvatarUpdate,
    DeletedChild,
    SelectedChild,
    Favorites,
    NewActivities,
    MomentTooltips,
    ProfileTooltips,
    WatchFeedUpdate,
    ViewNewMoment,
    InParentalReviewCount,
    PromoOptInPopupShown,
    InboxFeedUpdate,
    RewardFeedUpdated,
    ModulesAutomationComplete,
    ModulesAutomationProgress,
    LoggedIn,
    LoggingOut,
    PlayTooltips,
    IsPlusUser,
}
