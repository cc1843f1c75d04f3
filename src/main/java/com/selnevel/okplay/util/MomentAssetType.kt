/*
 * Names the kinds of moment asset, each with its string form.
 */
package com.selnevel.okplay.util

enum class MomentAssetType(val type: String) {
    THUMBNAIL("thumbnail"),
    MEDIA("media"),
    BUNDLE("bundle"),
    UNKNOWN("");
}
