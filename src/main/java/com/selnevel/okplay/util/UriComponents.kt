package com.selnevel.okplay.util

/**
 * The parts of a URL read by [uriComponents]: its path, its query values by name, and the URL
 * without its query.
 */
data class UriComponents(
    val path: String,
    val queryMap: Map<String, String>,
    val urlString: String
)
