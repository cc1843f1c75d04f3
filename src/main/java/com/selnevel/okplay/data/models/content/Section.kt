/*
 * Models one content section of a feed. getType prefers the explicit contentType and otherwise
 * uses the first item's type, sectionTypeEnum maps the stored sectionType string to a SectionType,
 * and copy duplicates the section along with its body-level entry-point fields.
 */
package com.selnevel.okplay.data.models.content

import com.selnevel.okplay.data.models.moment.MomentsFeed
import com.selnevel.okplay.util.EventsManager

data class Section(
    var items: List<Item>?,
    val links: Links?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val thumbnailUrls: ThumbnailUrls?,
    var favorites: Boolean = false,
    var contentType: ContentType?,
    var layoutType: LayoutType?,
    var sectionType: String?,
    var thumbnailUrl: String? = null,
    val latestNewModuleDate: String? = null,
    val page: MomentsFeed? = null
) {

    /**
     * The no-arg form leaves every nullable field null and favorites false, and
     * latestNewModuleDate and page take their null defaults.
     */
    constructor() : this(null, null, null, null, null, null, false,
        null, null, null, null)


    fun getType(): ContentType? {
        return contentType ?: items?.firstOrNull()?.type
    }
    var sectionTypeEnum: SectionType
        get() {
            // The match is case-sensitive, so "favorites" or a null sectionType falls through to
            // Standard.
            for (type in SectionType.values()) {
                if (type.name.equals(sectionType))
                    return type
            }
            return SectionType.Standard
        }
        set(t) {
            sectionType = t.name
        }

    var entryPoint: EventsManager.EntryPoint? = null
    var entryPointMeta: EventsManager.EntryPointMeta? = null

    fun copy(): Section {
        val self = this
        // Shares the same items list and other references, including page.
        return Section(
            self.items,
            self.links,
            self.title,
            self.subtitle,
            self.description,
            self.thumbnailUrls,
            self.favorites,
            self.contentType,
            self.layoutType,
            self.sectionType,
            self.thumbnailUrl,
            self.latestNewModuleDate,
            self.page,
        ).apply {
            // Body properties aren't constructor parameters, so they are set after construction to
            // keep them in the copy.
            this.entryPoint = self.entryPoint
            this.entryPointMeta = self.entryPointMeta
        }
    }
}
