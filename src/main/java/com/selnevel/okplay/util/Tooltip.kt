/*
 * Lists the one-time hints and prompts whose completion is remembered in the active shared
 * preferences. Each constant's completed property reads and writes a Boolean under its key.
 */
package com.selnevel.okplay.util

import com.selnevel.okplay.usersession.UserSessionManager

enum class Tooltip(val key: String) {
    /**
     * Keys are the stored preference names, so changing one makes its hint read as not completed
     * again.
     */
    TapToPlay("COMPLETE_PLAY_ACTIVATION"),
    ShareModule("COMPLETE_SHARE_MODULE_TOOLTIP"),
    Favorite("COMPLETE_FAVORITE_TOOLTIP"),
    MomentDelete("COMPLETE_MOMENT_DELETE_TOOLTIP"),
    MomentRemix("COMPLETE_MOMENT_REMIX_TOOLTIP"),
    MomentMakeYourOwn("COMPLETE_MOMENT_MAKE_YOUR_OWN_TOOLTIP"),
    MomentSave("COMPLETE_MOMENT_SAVE_TOOLTIP"),
    MomentShare("COMPLETE_MOMENT_SHARE_TOOLTIP"),
    MomentPrivate("COMPLETE_MOMENT_PRIVATE_TOOLTIP"),
    MomentPublic("COMPLETE_MOMENT_PUBLIC_TOOLTIP"),
    MomentCancelReview("COMPLETE_MOMENT_CANCEL_REVIEW_TOOLTIP"),
    PromoOptInPopupShown("COMPLETE_PROMO_OPT_IN_POPUP_SHOWN"),
    PublicMomentShare("COMPLETE_PUBLIC_MOMENT_SHARE_TOOLTIP"),
    ProfileEditPicture("COMPLETE_PROFILE_EDIT_PICTURE_TOOLTIP"),
    ProfileCreateVideo("COMPLETE_PROFILE_CREATE_VIDEO_TOOLTIP"),
    AvatarTab("COMPLETE_AVATAR_TAB"),
    RewardClaimVO("COMPLETE_REWARD_CLAIM_VO");

    var completed: Boolean
        get() {
            // With no user session the anonymous preferences are read.
            return activeSharedPreferences?.getBool(key) ?: false
        }
        set(value) {
            // Writes only on a change; with no session the anonymous preferences are written.
            if (completed != value)
                activeSharedPreferences?.setBool(key, value)
        }
}
