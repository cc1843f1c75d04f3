/*
 * Names each deep-link section alongside the URL path it stands for. Some paths end with a slash
 * and others don't, so any matching must use path exactly as written. Constant names keep their
 * mixed casing.
 */
package com.selnevel.okplay.util

enum class DeepLinkSection(val path: String) {
    reset_password("/reset_password/"),
    subscription("/subscription"),
    today("/today"),
    moments("/moments"),
    explore("/explore"),
    watch("/watch"),
    program("/program/"),
    moment("/moment/"),
    sharedMoment("/shared_moments/"),
    module("/module/"),
    modules("/modules/"),
    activity("/activity/"),
    article("/article/"),
    login("/login"),
    video_review_policy("/video_review_policy"),
    parental_review("/parental_review"),
    verify_email("/verify_email"),
    profile("/profile"),
    inbox("/inbox"),
    verify("/verify"),
    rewards("/rewards"),
    settings("/settings"),
    account_info("/account_info"),
    /**
     * This is the only path made of two segments.
     */
    avatar_edit("/avatar/edit"),
    notification("/notification"),
    referral("/referral")
}
