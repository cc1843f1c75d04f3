/*
 * Holds one page of results with its links and an optional total count.
 */
package com.selnevel.okplay.data.models.content

data class PaginatedResponse<T>(
    val items: List<T>,
    val links: Links,
    val count: Int? = null
)
