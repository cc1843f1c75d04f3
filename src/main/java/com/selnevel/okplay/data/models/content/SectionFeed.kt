package com.selnevel.okplay.data.models.content

/**
 * Feed payload with optional featured and hero items, required sections and mutable links.
 */
data class SectionFeed(
    val featured: Item? = null,
    val hero: Item? = null,
    val sections: List<Section>,
    var links: Links? = null
)
