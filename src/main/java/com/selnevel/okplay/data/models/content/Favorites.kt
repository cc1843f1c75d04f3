/*
 * Holds a title, a list of items that may be null, and required links.
 */
package com.selnevel.okplay.data.models.content

data class Favorites(
    val items: List<Item>?,
    val links: Links,
    val title: String
)
