package com.selnevel.okplay.data.models.content

import android.net.Uri

/**
 *  Extracts the article's id from the link's href.
 */
fun Section.articleId(): String? {
    // A null links, related or href yields null.
    links?.related?.href?.let { href ->
        val uri = Uri.parse(href)
        // For an href such as "/articles/42", this returns "42".
        return uri.pathSegments.last()
    }
    return null
}

fun DomainKey.name(): String = type.lowercase().uppercase()
