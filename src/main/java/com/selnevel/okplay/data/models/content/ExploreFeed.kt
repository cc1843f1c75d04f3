/*
 * Groups an optional featured section with explore sections (empty by default) and links.
 */
package com.selnevel.okplay.data.models.content

data class ExploreFeed(
    val featured: Section? = null,
    val sections: List<ExploreSection> = emptyList(),
    var links: Links? = null
)
