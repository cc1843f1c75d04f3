/*
 * Describes one explore section: its moments and display metadata, with several fields the caller
 * can change after construction.
 */
package com.selnevel.okplay.data.models.content

import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.util.EventsManager

data class ExploreSection(
    var items: List<Moment>? = null,
    val links: Links?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val thumbnailUrls: ThumbnailUrls?,
    var favorites: Boolean = false,
    var contentType: ContentType?,
    var layoutType: LayoutType?,
    var sectionType: String?,
    var thumbnailUrl: String?,
    val playableTypes: List<String>? = null
) {
    /**
     * These entry-point fields are declared outside the constructor, so equals, hashCode, copy and
     * toString ignore them.
     */
    var entryPoint: EventsManager.EntryPoint? = null
    var entryPointMeta: EventsManager.EntryPointMeta? = null
}
