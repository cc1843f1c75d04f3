/*
 * Holds a title, a non-null list of items, and required links.
 */
package com.selnevel.okplay.data.models.content

data class Featured(
    val items: List<Item>,
    val links: Links,
    val title: String
)
