/*
 * Builds a Glide cache key from uriComponents' urlString plus only the v query value. It falls
 * back to GlideUrl's own key when parsing gives null or v is absent.
 */
package com.selnevel.okplay.util

import com.bumptech.glide.load.model.GlideUrl

class CustomCacheKeyUrl(url: String) : GlideUrl(url) {

    private var cacheKey: String? = null

    init {
        val uriComponents = url.uriComponents()
        if (uriComponents != null && uriComponents.queryMap.containsKey("v")) {
            cacheKey = "${uriComponents.urlString}?v=${uriComponents.queryMap["v"]}"
        }
    }

    override fun getCacheKey(): String {
        return cacheKey ?: super.getCacheKey()
    }
}
